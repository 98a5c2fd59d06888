/*
 * A text span that applies either a typeface or a font feature settings string to the paint, for
 * both drawing and measuring. The private constructor pairs a type code with its value, and each
 * public constructor fixes that pairing so the cast in updateAnyState matches the value it
 * receives.
 */
package unnamed

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpan private constructor(val type: Int, val value: Any) : MetricAffectingSpan() {
    constructor(typeface: Typeface) : this(TYPEFACE_TYPE, typeface)
    constructor(fontFeatureSettings: String) : this(FONT_FEATURE_SETTINGS_TYPE, fontFeatureSettings)

    override fun updateDrawState(ds: TextPaint) = updateAnyState(ds)
    override fun updateMeasureState(paint: TextPaint) = updateAnyState(paint)

    private fun updateAnyState(paint: TextPaint) {
        when (type) {
            FONT_FEATURE_SETTINGS_TYPE -> {
                paint.fontFeatureSettings = value as String
            }

            TYPEFACE_TYPE -> {
                paint.typeface = value as Typeface
            }
        }
    }

    companion object {
        private const val FONT_FEATURE_SETTINGS_TYPE = 0
        private const val TYPEFACE_TYPE = 1
    }
}
