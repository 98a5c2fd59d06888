/*
 * Applies a fixed letter spacing, given in pixels, to spanned text when it is both drawn and
 * measured, so layout and rendering agree.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(
    val letterSpacing: Float
) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        // TextPaint expects letter spacing in ems, so convert from the scaled text size
        val textSize = textPaint.textSize * textPaint.textScaleX
        // Zero size is skipped to avoid dividing by zero. For example, spacing 2f at size 20 with
        // scaleX 1 gives 0.1 em.
        if (textSize != 0f) {
            textPaint.letterSpacing = letterSpacing / textSize
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val textSize = textPaint.textSize * textPaint.textScaleX
        if (textSize != 0f) {
            textPaint.letterSpacing = letterSpacing / textSize
        }
    }
}
