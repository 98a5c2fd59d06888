package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush as BorderBrush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as DrawingScope
import androidx.compose.ui.graphics.drawscope.DrawStyle as StrokeStyle

/**
 * Draws the content, then draws with the brush on top of it.
 */
class OnDrawWithContentLambda(
    @JvmField val brush: BorderBrush,
    val topLeft: Offset,
    val size: Size,
    @JvmField val style: StrokeStyle
) : (DrawingScope) -> Unit {
    override fun invoke(scope: DrawingScope) {
        // The content is drawn first, so the brush rectangle is drawn on top of it.
        scope.drawContent()
        scope.drawRect(brush, topLeft, size, style = style)
    }
}
