/*
 * A Compose Shape whose outline depends on kind: kind 0 stretches the bounds vertically by
 * Dimens.shadowOffset, kind 1 stretches them horizontally, and any other kind gives a plain
 * rectangle.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density

class ShapeSpec(private val kind: Int) : Shape {
    override fun createOutline(
        size: Long,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline2 {
        return when (kind) {
            // Extended above and below by the offset
            0 -> {
                val h = density.toPx(Dimens.shadowOffset)
                // For a height of 100 px and an offset of 4 px, top is -4 and bottom is 104.
                PathOutline(TimeRange(0.0f, -h, SizeRecord.width(size), SizeRecord.height(size) + h))
            }
            // Extended left and right by the offset
            1 -> {
                val h = density.toPx(Dimens.shadowOffset)
                PathOutline(TimeRange(-h, 0.0f, SizeRecord.width(size) + h, SizeRecord.height(size)))
            }
            else -> PathOutline(DiffItemCallback.rectOf(CornerSize.zero, size))
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 2 names itself RectangleShape; every other kind uses the default toString.
            2 -> "RectangleShape"
            else -> super.toString()
        }
    }
}
