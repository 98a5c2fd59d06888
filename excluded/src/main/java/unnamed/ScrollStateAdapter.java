/*
 * Adapts a ScrollStateHolder to ScrollStateProvider for coroutine callers. scrollBy animates by a
 * pixel distance with a default spec, and scrollToPosition jumps to an item with default priority.
 * Both return COROUTINE_SUSPENDED while pending, or Unit once done.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollExtensionsKt;
import kotlin.Unit;

public final class ScrollStateAdapter implements ScrollStateProvider {

    public final ScrollStateHolder scrollState;

    public ScrollStateAdapter(ScrollStateHolder scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public final boolean isScrollable() {
        return scrollState.isScrollable();
    }

    @Override
    public final ScrollRange getScrollRange() {
        // The range is reported as (-1, -1) whatever the state holds.
        return new ScrollRange(-1, -1);
    }

    @Override
    public final Object scrollBy(float pixels, ResultContinuation continuation) {
        ScrollSpec scrollSpec = AdsDebugFlags.defaultSpec(0.0f, 7);
        Object result = ScrollExtensionsKt.animateScrollBy(scrollState, pixels, scrollSpec, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object scrollToPosition(int index, ResultContinuation continuation) {
        StateSaver saver = ScrollStateHolder.saver;
        ScrollStateHolder state = this.scrollState;
        ScrollToItemTask task = new ScrollToItemTask(state, index, 0, null);
        Object result = state.scroll(ScrollPriority.Default, task, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final float getCurrentPosition() {
        ScrollStateHolder state = this.scrollState;
        float index = state.scrollPosition.getIndex();
        // The offset is stored scaled by 100000 and added as a fraction of an item.
        return ((MutableIntStateImpl) (IntState) state.scrollPosition.scrollOffset).getIntValue() / 100000.0F + index;
    }
}
