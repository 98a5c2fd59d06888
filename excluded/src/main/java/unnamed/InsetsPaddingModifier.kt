/*
 * Pads the wrapped layout by the given insets minus whatever an ancestor already published through
 * LocalWindowInsets, and publishes the union of both to descendants under that same key. Compose
 * calls onModifierLocalsUpdated whenever the ancestor value changes, and it rewrites two snapshot
 * states. measure reads insetsState, so a new padding triggers a new layout, while value reads
 * consumedInsetsState for children. Equality depends only on the constructor insets, so an equal
 * instance created on recomposition is treated as the same modifier.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

/**
 * A modifier that pads its content by the passed in insets minus those already consumed
 * by its ancestors, and provides the union of both as the consumed insets to its children.
 */
class InsetsPaddingModifier(
    private val insets: WindowInsets
) : InspectorValueInfo(NoInspectorInfo), LayoutModifier, ModifierLocalConsumer,
    ModifierLocalProvider<WindowInsets> {
    /**
     * Both states start as the full insets until the first onModifierLocalsUpdated call; the
     * structural policy skips invalidating readers when an equal value is written.
     */
    private val insetsState = mutableStateOf(insets, structuralEqualityPolicy())
    private val consumedInsetsState = mutableStateOf(insets, structuralEqualityPolicy())

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        val updated = with(scope) { LocalWindowInsets.current }
        // For example, if this modifier asks for a top inset of 24 and an ancestor already
        // consumed 24, the remaining top padding here is 0.
        insetsState.value = insets.exclude(updated)
        consumedInsetsState.value = updated.union(insets)
    }

    override val key: ProvidableModifierLocal<WindowInsets>
        get() = LocalWindowInsets

    override val value: WindowInsets
        get() = consumedInsetsState.value

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val insets = insetsState.value
        val paddingLeft = insets.getLeft(this, layoutDirection)
        val paddingTop = insets.getTop(this)
        val paddingRight = insets.getRight(this, layoutDirection)
        val paddingBottom = insets.getBottom(this)

        val horizontal = paddingLeft + paddingRight
        val vertical = paddingTop + paddingBottom

        // The child gets the incoming constraints shrunk by the total padding, so the child plus
        // the padding fits inside them.
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))

        // The reported size is child plus padding, clamped back into the incoming constraints. For
        // example, a child width of 300 with 16 + 16 padding reports 332 unless the max width is
        // smaller.
        return layout(
            constraints.constrainWidth(placeable.width + horizontal),
            constraints.constrainHeight(placeable.height + vertical)
        ) {
            placeable.place(paddingLeft, paddingTop)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingModifier) return false

        // Only the constructor insets are compared, not the two derived states.
        return other.insets == insets
    }

    override fun hashCode(): Int {
       return insets.hashCode()
    }

}
