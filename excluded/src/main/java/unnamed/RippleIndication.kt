/*
 * Base for a press ripple whose subclasses add and remove press interactions, and which draws a
 * state layer circle from shared animation state. drawStateLayer reads that state's animated alpha
 * and, when bounded, clips to the drawing size before filling.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

abstract class RippleIndication(
    rippleAlpha: RippleAlphaState,
    bounded: Boolean,
) : IndicationDrawer {

    val state = AnimationHolder(rippleAlpha, bounded)

    abstract fun addInteraction(
        interactionSource: PressEvent,
        scope: CoroutineScope,
    )

    abstract fun removeInteraction(interaction: PressEvent)

    fun PaintScope.drawStateLayer(radius: Float, color: Long) {
        with(state) {
            // A NaN radius means no explicit radius, so a default is computed from the draw size
            // and the bounded flag; otherwise the given radius is converted to pixels.
            val resolvedRadius = if (radius.isNaN()) {
                defaultRippleRadius(this@drawStateLayer, bounded, this@drawStateLayer.size)
            } else {
                radius.toPixels()
            }

            val alpha = animatedAlpha.value

            // Nothing is drawn while the animated alpha is zero or below.
            if (alpha > 0f) {
                val colorWithAlpha = withAlpha(color, alpha)

                if (bounded) {
                    val w = widthOf(this@drawStateLayer.size)
                    val h = heightOf(this@drawStateLayer.size)
                    // clip the layer to the bounds, then restore the canvas
                    val context = this@drawStateLayer.canvasContext
                    // The canvas state and context size are saved first and restored after
                    // filling, so the clip does not reach later drawing.
                    val previousSize = context.size
                    context.canvas.save()
                    context.transform.owner.canvas.clip(0f, 0f, w, h, 1)
                    this@drawStateLayer.fillCircle(colorWithAlpha, resolvedRadius)
                    context.canvas.restore()
                    context.size = previousSize
                } else {
                    this@drawStateLayer.fillCircle(colorWithAlpha, resolvedRadius)
                }
            }
        }
    }
}
