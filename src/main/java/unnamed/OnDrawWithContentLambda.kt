package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

/**
 * Draws the content, then draws with the brush on top of it.
 */
class OnDrawWithContentLambda(
    @JvmField val brush: Brush,
    val topLeft: Offset,
    val size: Size,
    @JvmField val style: DrawStyle
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // The content is drawn first, so the brush rectangle is drawn on top of it.
        scope.drawContent()
        scope.drawRect(brush, topLeft, size, style = style)
    }
}
