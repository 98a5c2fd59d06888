package unnamed

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

/**
 * A [CharacterStyle] which allows a span of text to be painted with the shader of a [ShaderBrush].
 *
 * ShaderBrushSpan supports setting an [alpha]
 *
 * @param shaderBrush [ShaderBrush] brush to be applied to the text
 * @param alpha Opacity to be applied to the text, coerced into 0.0 to 1.0; ignored when NaN
 */
 class ShaderBrushSpan(
    /**
     * [ShaderBrush] to apply to the style
     */
    private val shaderBrush: ShaderBrush,
    /**
     * Opacity to be applied to the text from 0.0f to 1.0f
     */
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    var size: Size = Size.Unspecified
    private var cachedShader: Pair<Size, Shader>? = null
    override fun updateDrawState(textPaint: TextPaint) {
        if (!alpha.isNaN()) {
            // Alpha is scaled to 0..255, so 0.5 becomes roundToInt(127.5) = 128.
            textPaint.alpha = MathUtils.roundToInt(alpha.coerceIn(0f, 1f) * 255)
        }

        // With an unspecified size the paint's shader is left untouched.
        if (size != Size.Unspecified) {
            val cached = cachedShader
            // Reuse the cached shader while the size it was stored for is unchanged.
            val shader: Shader = if (cached != null && cached.first == size) {
                cached.second
            } else {
                shaderBrush.createShader(size)
            }

            textPaint.shader = shader
            // The cache is rewritten on every draw, keyed by the size in effect now.
            cachedShader = size to shader
        }
    }
}
