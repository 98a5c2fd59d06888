/*
 * Acts as both the modifier-local provider and its value, so layouts below read this same object
 * under ModifierLocalBeyondBoundsLayout. hasMoreContent first rejects directions that run across
 * the list's axis. It then asks isForward whether the direction points toward higher item indices.
 * Finally it compares the matching edge of the interval with the item count. isForward resolves
 * the screen directions by combining reverseLayout with the Ltr or Rtl layout direction.
 */
package unnamed

import unnamed.BeyondBoundsLayout.LayoutDirection.Companion.Above
import unnamed.BeyondBoundsLayout.LayoutDirection.Companion.After
import unnamed.BeyondBoundsLayout.LayoutDirection.Companion.Before
import unnamed.BeyondBoundsLayout.LayoutDirection.Companion.Below
import unnamed.BeyondBoundsLayout.LayoutDirection.Companion.Left
import unnamed.BeyondBoundsLayout.LayoutDirection.Companion.Right
import androidx.compose.ui.unit.LayoutDirection

/**
 * Provides itself as the [BeyondBoundsLayout] of a lazy list and tells, for a given direction,
 * whether items remain beyond the currently laid out interval.
 */
internal class LazyBeyondBoundsModifier(
    private val state: LazyListItemProvider,
    private val beyondBoundsInfo: LazyBeyondBoundsInfo,
    private val reverseLayout: Boolean,
    private val layoutDirection: LayoutDirection,
    private val orientation: Orientation,
) : ModifierLocalProvider<BeyondBoundsLayout?>, BeyondBoundsLayout {

    override val key: ProvidableModifierLocal<BeyondBoundsLayout?>
        get() = ModifierLocalBeyondBoundsLayout

    override val value: BeyondBoundsLayout
        get() = this

    /**
     * Example: itemCount 10 and interval 3..9. Forward gives 9 < 9, which is false, so there is
     * nothing beyond. Backward gives 3 > 0, which is true.
     */
    private fun hasMoreContent(
        interval: BeyondBoundsInterval,
        direction: BeyondBoundsLayout.LayoutDirection,
    ): Boolean {
        // A direction across the list's orientation never has more content.
        when (direction) {
            Above, Below -> if (orientation == Orientation.Horizontal) return false
            Left, Right -> if (orientation == Orientation.Vertical) return false
            // Before and After follow the list's own index order in either orientation; any other
            // direction value throws IllegalStateException via error.
            Before, After -> Unit
            else -> error("Lazy list does not support beyond bounds layout for the specified direction")
        }
        return if (isForward(direction)) {
            interval.end < state.itemCount - 1
        } else {
            interval.start > 0
        }
    }

    private fun isForward(direction: BeyondBoundsLayout.LayoutDirection): Boolean =
        when (direction) {
            Before -> false
            After -> true
            // Above points to higher indices only in a reversed list, because a reversed vertical
            // list grows upward; Below is its mirror.
            Above -> reverseLayout
            Below -> !reverseLayout
            // In Ltr, Left leads to higher indices only when reversed. Rtl flips the answer, so
            // Left in an unreversed Rtl list moves forward.
            Left -> when (layoutDirection) {
                LayoutDirection.Ltr -> reverseLayout
                LayoutDirection.Rtl -> !reverseLayout
            }
            Right -> when (layoutDirection) {
                LayoutDirection.Ltr -> !reverseLayout
                LayoutDirection.Rtl -> reverseLayout
            }
            else -> error("Lazy list does not support beyond bounds layout for the specified direction")
        }

    private companion object {
        val emptyScope = EmptyScope()
    }
}
