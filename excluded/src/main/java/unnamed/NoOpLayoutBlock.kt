package unnamed

import androidx.compose.ui.layout.Placeable

class NoOpLayoutBlock(private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        // Both blocks do nothing; they only differ in their receiver type.
        when (kind) {
            // The cast is the only effect, and a receiver of the wrong type throws
            // ClassCastException.
            0 -> arg as BlockScope
            else -> arg as Placeable.PlacementScope
        }
    }

    companion object {
        val EMPTY_BLOCK = NoOpLayoutBlock(0)
        val LAYOUT_BLOCK = NoOpLayoutBlock(1)
    }
}
