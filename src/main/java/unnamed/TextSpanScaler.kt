package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

import kotlin.math.ceil

// Kind 0 shifts the baseline by a share of the ascent, any other kind skews the text
class TextSpanScaler(
    private val factor: Float,
    private val kind: Int
) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        when (kind) {
            0 -> {
                // ascent() is negative, so a positive factor raises the text; for example an
                // ascent of -20 and a factor of 0.5 shift the baseline by -10.
                paint.baselineShift += ceil(paint.ascent() * factor).toInt()
            }
            else -> {
                paint.textSkewX += factor
            }
        }
    }

    /**
     * This repeats updateDrawState so the measured layout matches the drawn text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        when (kind) {
            0 -> {
                paint.baselineShift += ceil(paint.ascent() * factor).toInt()
            }
            else -> {
                paint.textSkewX += factor
            }
        }
    }
}
