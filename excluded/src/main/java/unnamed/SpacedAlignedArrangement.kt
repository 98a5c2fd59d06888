package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density

/**
 * An arrangement that places the children with [spacingDp] between them on the main axis, keeping
 * each child inside the container size, then shifts all of them using [alignment] when they occupy
 * less than the container size.
 * @param spacingDp the spacing between children on the main axis; it is reduced when the remaining
 * space is smaller.
 * @param reversed whether the children should be placed from the end to the beginning in a
 * right-to-left layout.
 *
 * @param alignment the main axis alignment of the items in case when they do not occupy the entire
 * space, or null to leave them where they are.
 */
class SpacedAlignedArrangement constructor(
    private val spacingDp: Float,
    private val reversed: Boolean,
    private val alignment: ((Int, LayoutDirection) -> Int)?
) : HorizontalArrangement, VerticalArrangement {
    override val spacing = spacingDp

    override fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray
    ) = arrangeWithLayoutDirection(totalSize, density, LayoutDirection.Ltr, sizes, outPositions)

    override fun arrangeWithLayoutDirection(
        totalSize: Int,
        density: Density,
        layoutDirection: LayoutDirection,
        sizes: IntArray,
        outPositions: IntArray
    ) {
        // No children means nothing to place and no alignment shift.
        if (sizes.isEmpty()) return
        val spacePx = density.roundToPx(spacingDp)

        var occupied = 0
        var lastSpace = 0
        var currentOffset = 0
        if (reversed && layoutDirection == LayoutDirection.Rtl) {
            // Walks children from last to first so the last child is placed at offset 0, mirroring
            // the order in right-to-left layouts.
            sizes.indices.reversed().forEach { index ->
                val size = sizes[index]
                // Clamps the child so it never overflows the end; once space runs out, later
                // children overlap at totalSize - size.
                val currentPosition = minOf(currentOffset, totalSize - size)
                outPositions[index] = currentPosition
                // Spacing shrinks to whatever room is left after this child, e.g. spacePx 8 with 3
                // px left gives 3, and it goes negative if the child is wider than totalSize.
                lastSpace = minOf(spacePx, totalSize - currentPosition - size)
                currentOffset = outPositions[index] + size + lastSpace
            }
        } else {
            sizes.forEachIndexed { index, size ->
                val currentPosition = minOf(currentOffset, totalSize - size)
                outPositions[index] = currentPosition
                lastSpace = minOf(spacePx, totalSize - currentPosition - size)
                currentOffset = outPositions[index] + size + lastSpace
            }
        }
        // Drops the trailing gap added after the last child, e.g. sizes 10,10 with spacing 4 give
        // offset 28 and occupied 24.
        occupied = currentOffset - lastSpace

        // Shifts everything only when there is free room; alignment receives that free room and
        // returns the start offset, e.g. 100 - 24 = 76.
        if (alignment != null && occupied < totalSize) {
            val start = alignment.invoke(totalSize - occupied, layoutDirection)
            for (i in outPositions.indices) outPositions[i] += start
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacedAlignedArrangement) return false

        if (!spacingDp.equals(other.spacingDp)) return false
        if (reversed != other.reversed) return false
        // Lambdas compare by reference, so two equal-looking alignments from separate closures
        // make the arrangements unequal.
        if (alignment != other.alignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = spacingDp.hashCode()
        result = 31 * result + (if (reversed) 1 else 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Non-reversed instances are labelled "Absolute" because they ignore right-to-left order.
        return "${if (reversed) "" else "Absolute"}Arrangement#spacedAligned(${DpUtils.format(spacingDp)}, " +
                "$alignment)"
    }
}
