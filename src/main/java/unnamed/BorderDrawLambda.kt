/*
 * Draws the content, then a border on top of it using one of three strategies. With fillArea set,
 * the whole area is painted as a rounded rectangle. A corner radius smaller than half the stroke
 * uses a clipped fill. Otherwise a stroked rounded rectangle is drawn at topLeft with borderSize.
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect

class BorderDrawLambda(val fillArea: Boolean, val brush: Brush, val cornerRadius: CornerRadius, val halfStroke: Float, val strokeWidth: Float, val topLeft: Offset, val borderSize: Size, val borderStroke: Stroke) : Function1<ContentDrawScope, Unit> {

	override fun invoke(scope: ContentDrawScope) {
		with(scope) {
			// Content is drawn first so the border paints over it.
			drawContent()
			if (fillArea) {
				drawRoundRect(brush, cornerRadius = cornerRadius)
			} else if (cornerRadius.x < halfStroke) {
				// Cut out the inner area so only a band of strokeWidth along the edges gets painted
				clipRect(
					strokeWidth,
					strokeWidth,
					size.width - strokeWidth,
					size.height - strokeWidth,
					ClipOp.Difference
				) {
					drawRoundRect(brush, cornerRadius = cornerRadius)
				}
			} else {
				// Compose strokes are centred on the path, so each radius is reduced by halfStroke
				// to keep the outer edge's curve at the requested radius; radius (10, 1) with
				// halfStroke 2 becomes (8, 0).
				drawRoundRect(
					brush,
					topLeft,
					borderSize,
					CornerRadius((cornerRadius.x - halfStroke).coerceAtLeast(0f), (cornerRadius.y - halfStroke).coerceAtLeast(0f)),
					style = borderStroke
				)
			}
		}
	}
}
