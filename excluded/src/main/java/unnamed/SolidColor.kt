/*
 * Fills paint with one color, folding the alpha factor into the color itself and clearing any
 * shader.
 */
package unnamed

data class SolidColor(val value: ColorValue) : ShapeBrush() {

    override fun applyTo(f: Float, l: Long, p: CanvasPaint) {
        p.alpha = 1.0f
        val color =
            if (f == 1.0f) value else value.withAlpha(value.alpha * f)
        p.color = color
        if (p.shader != null) {
            p.shader = null
        }
    }
}
