/*
 * Turns a horizontal or vertical alignment into one offset, with kind recording which constructor
 * ran: 0 horizontal, 1 vertical.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

class AlignmentLayoutModifier private constructor(
       val kind: Int,
       val alignment: Any

    ): StateFlows() {

    constructor(horizontal: HorizontalAlignment) : this(0, horizontal)

    constructor(vertical: VerticalAlignment) : this(1, vertical)

    /**
     * The offset is taken within 0 to size; only the horizontal case reads the layout direction.
     */
    override fun measure(size: Int, layoutDirection: LayoutDirection, placeable: Placeable): Int {
        return when (kind) {
            0 ->  (alignment as HorizontalBias).calculateOffset(0, size, layoutDirection)
            else -> (alignment as VerticalAlignment).calculateVerticalOffset(0, size)
        }
    }



}
