package unnamed

import androidx.compose.ui.layout.LayoutCoordinates

/** A node that can report its layout coordinates; null while it has none. */
interface CoordinatesNode {
    fun layoutCoordinates(): LayoutCoordinates?
}
