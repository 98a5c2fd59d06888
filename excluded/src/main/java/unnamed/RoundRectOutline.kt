package unnamed
import androidx.compose.ui.graphics.AndroidPath

class RoundRectOutline(val roundRect: RoundRect) : Outline2() {

    /**
     * Optional path for outlines that cannot be represented as a rounded rectangle with equal corner radii.
     */
    val path: AndroidPath? =
        if (roundRect.topLeft.radiusX() ==
            roundRect.topRight.radiusX() &&
            roundRect.topRight.radiusX() ==
            roundRect.bottomLeft.radiusX() &&
            roundRect.bottomLeft.radiusX() ==
            roundRect.bottomRight.radiusX() &&
            roundRect.topLeft.radiusY() ==
            roundRect.topRight.radiusY() &&
            roundRect.topRight.radiusY() ==
            roundRect.bottomLeft.radiusY() &&
            roundRect.bottomLeft.radiusY() ==
            roundRect.bottomRight.radiusY()
        ) {
            // Rectangular or regular 4 sided rounded rectangle
            null
        } else {
            // Corners with differing radii
            AndroidPath().apply { addRoundRect(roundRect) }
        }

    /**
     * Equality and hashing use only roundRect, since path is derived from it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RoundRectOutline) return false

        if (roundRect != other.roundRect) return false

        return true
    }

    override fun hashCode(): Int = roundRect.hashCode()
}
