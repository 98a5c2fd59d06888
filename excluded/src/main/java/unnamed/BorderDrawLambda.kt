package unnamed

class BorderDrawLambda(val fillArea: Boolean, val brush: Brush, val cornerRadius: CornerRadius, val halfStroke: Float, val strokeWidth: Float, val topLeft: Offset, val borderSize: Size, val borderStroke: Stroke) : Function1<ContentDrawScope, Unit> {

	override fun invoke(scope: ContentDrawScope) {
		with(scope) {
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
				// The stroke is drawn inset by halfStroke so it stays within the bounds.
				drawRoundRect(
					brush,
					topLeft,
					borderSize,
					androidx.compose.foundation.a.e(halfStroke, cornerRadius),
					style = borderStroke
				)
			}
		}
	}
}
