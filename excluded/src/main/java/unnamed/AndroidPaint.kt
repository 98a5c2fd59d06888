/*
 * Keeps a platform Paint in step with drawing settings. The shader, color filter and blend mode
 * properties store each new value and push it onto internalPaint. The set methods convert alpha,
 * color, style, cap and join values into their platform forms. Blend mode writes are skipped when
 * the value is unchanged, and the SDK level decides which platform API is used.
 */
package unnamed

import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import kotlin.math.round

/**
 * Wraps an internal [Paint] and remembers the shader, color filter and blend mode last set on it.
 */
class AndroidPaint(val internalPaint: Paint) {

    var shader: Shader? = null
        set(value) {
            field = value
            internalPaint.shader = value
        }

    var colorFilter: ColorFilterWrapper? = null
        set(value) {
            field = value
            internalPaint.colorFilter = value?.nativeColorFilter
        }

    /**
     * Starts at 3, and the setter writes to the paint only when the new value differs from the
     * stored one, so assigning the same mode again does nothing.
     */
    var blendMode: Int = 3
        set(value) {
            if (!BlendModeValue.areEqual(field, value)) {
                field = value
                // Newer platforms take the blend mode directly, older ones need a PorterDuff xfermode
                if (Build.VERSION.SDK_INT >= 29) {
                    PaintBlendModeHelper.setBlendMode(internalPaint, value)
                } else {
                    internalPaint.xfermode = PorterDuffXfermode(androidx.compose.ui.graphics.a.m(value))
                }
            }
        }

    fun setAlpha(alpha: Float) {
        // Scales a 0..1 alpha to the 0..255 integer range with rounding, e.g. 0.5 gives
        // round(127.5) = 128.
        internalPaint.alpha = round(alpha * 255.0f).toInt()
    }

    fun setColor(color: Long) {
        internalPaint.color = androidx.compose.ui.graphics.a.k(color)
    }

    fun setStyle(style: Int) {
        // Only style 1 maps to STROKE; every other value falls back to FILL.
        internalPaint.style = when (style) {
            1 -> Paint.Style.STROKE
            else -> Paint.Style.FILL
        }
    }

    fun setStrokeCap(strokeCap: Int) {
        // Values other than 0, 1 and 2 fall back to BUTT.
        internalPaint.strokeCap = when {
            StrokeCapValue.areEqual(strokeCap, 2) -> Paint.Cap.SQUARE
            StrokeCapValue.areEqual(strokeCap, 1) -> Paint.Cap.ROUND
            StrokeCapValue.areEqual(strokeCap, 0) -> Paint.Cap.BUTT
            else -> Paint.Cap.BUTT
        }
    }

    fun setStrokeJoin(strokeJoin: Int) {
        // Values other than 0, 1 and 2 fall back to MITER.
        internalPaint.strokeJoin = when {
            StrokeJoinValue.areEqual(strokeJoin, 0) -> Paint.Join.MITER
            StrokeJoinValue.areEqual(strokeJoin, 2) -> Paint.Join.BEVEL
            StrokeJoinValue.areEqual(strokeJoin, 1) -> Paint.Join.ROUND
            else -> Paint.Join.MITER
        }
    }
}
