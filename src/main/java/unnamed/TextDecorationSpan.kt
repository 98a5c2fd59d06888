/*
 * Character span that copies its two flags onto the paint, so underline and strike-through are
 * each turned off when false.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

class TextDecorationSpan(
    val isUnderlined: Boolean,
    val isStrikeThrough: Boolean
) : CharacterStyle() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = isUnderlined
        textPaint.isStrikeThruText = isStrikeThrough
    }
}
