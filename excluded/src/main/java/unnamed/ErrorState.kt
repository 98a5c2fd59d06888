/*
 * Error state for an async image painter, pairing the painter to draw, which may be null, with the
 * failed result.
 */
package unnamed
import coil.request.ErrorResult
import androidx.compose.ui.graphics.painter.Painter

data class ErrorState(
    override val painter: Painter?,
    val result: ErrorResult,
) : AsyncImagePainter.State() {

    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
