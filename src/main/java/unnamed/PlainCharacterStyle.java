/*
 * A CharacterStyle whose updateDrawState leaves the TextPaint untouched, so it changes nothing
 * when drawn.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class PlainCharacterStyle extends CharacterStyle {

    @Override
    public final void updateDrawState(TextPaint textPaint) {
    }
}
