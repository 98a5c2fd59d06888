/*
 * One three-argument function whose kind picks a behaviour over an untyped payload. Kind 0 sends a
 * slideshow analytics event, 1 draws an icon button in a composable, 2 applies window insets as
 * view padding, and 3 and above build handler objects. Arguments are cast to the types each kind
 * expects.
 */
package unnamed

import android.view.View
import android.view.WindowInsets
import com.telsanex.avengers.slideshow.SlideshowFragment
import com.telsanex.kiosque.tvgrandeschaines.R

class ShowcaseLambda(val kind: Int, val payload: Any?) : AbstractLambda(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                val slideShowItem = first as SlideShowItem
                val index = (second as Number).toInt()
                val slideshowName = third as String
                val f = payload as SlideshowFragment
                val tracker = f.tracker()
                // The label and the list are both formatted from the same string resource with the
                // item index.
                val itemLabel = f.resources.getString(R.string.analytics_slideshow, index)
                val itemList = f.resources.getString(R.string.analytics_slideshow, index)

                val helper = CounterBase.findActivity(f.requireContext())
                tracker.track(PasswordLostRequest(itemLabel, slideshowName, itemList, helper))
                return Unit
            }
            1 -> {
                val scope = first as AppBarScope
                val composer = second as UiComposer
                // With changed = 16, 16 and 0x51 gives 16, so the group is skipped when the
                // composer allows it. With changed = 17 the result is 17 and the button is drawn.
                val changed = (third as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val cb = payload as (() -> Unit)?
                    if (cb != null) {
                        ViewUtils.iconButton(cb, null, false, null, null, ComposableSingletons.footerLambda, composer, 196608, 30)
                    }
                }
                return Unit
            }
            2 -> {
                val view = first as View
                val insets = second as WindowInsets
                val ann = third as PaddingState
                val attrs = (payload as InsetsConfig).target
                // The system window insets are applied only when the config has a target;
                // otherwise padding is reset to zero. The third argument is not read.
                if (attrs != null) {
                    view.setPaddingRelative(
                        insets.systemWindowInsetLeft,
                        insets.systemWindowInsetTop,
                        insets.systemWindowInsetRight,
                        insets.systemWindowInsetBottom
                    )
                } else {
                    view.setPaddingRelative(0, 0, 0, 0)
                }
                return Unit
            }
            else -> {
                val ref = first as ReceiverRef
                // Kind 3 wraps the third argument in a CancellationHandler; every other kind above
                // 2 returns a CaseDispatchLambda over the second argument.
                if (kind == 3) {
                    val helper = payload as HandlerScope
                    return CancellationHandler(third, helper, ref, 24)
                } else {
                    val interacting = payload as InteractionHolder
                    return CaseDispatchLambda(28, interacting, second)
                }
            }
        }
    }
}
