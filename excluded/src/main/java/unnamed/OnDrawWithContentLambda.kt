package unnamed

/**
 * Draws the content, then draws with the brush on top of it.
 */
class OnDrawWithContentLambda(
    @JvmField val brush: BorderBrush,
    @JvmField val topLeft: Long,
    @JvmField val size: Long,
    @JvmField val style: StrokeStyle
) : (DrawingScope) -> Unit {
    override fun invoke(scope: DrawingScope) {
        // The content is drawn first, so the brush rectangle is drawn on top of it.
        scope.drawContent()
        DrawingOps.drawRect(scope, brush, topLeft, size, 0.0f, style, 104)
    }
}
