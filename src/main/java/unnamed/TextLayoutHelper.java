/*
 * Builds a StaticLayout for the given text that copies the TextView's line spacing and font
 * padding, while width, alignment and paint come from the caller. It also reads the view's maximum
 * line count.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TextLayoutHelper {
    @NonNull
    public static StaticLayout createStaticLayout(
        @NonNull CharSequence charSequence,
        @NonNull Layout.Alignment alignment,
        int availableWidth,
        @NonNull TextView textView,
        @NonNull TextPaint paint) {

        // E.g. a view with multiplier 1.2 and extra 4 px spaces each line at 1.2 times its height
        // plus 4 px.
        float lineSpacingMultiplier = textView.getLineSpacingMultiplier();
        float lineSpacingExtra = textView.getLineSpacingExtra();
        boolean includeFontPadding = textView.getIncludeFontPadding();

        return new StaticLayout(
                charSequence,
                paint,
                availableWidth,
                alignment,
                lineSpacingMultiplier,
                lineSpacingExtra,
                includeFontPadding);
    }

    public static int getMaxLines(@NonNull TextView textView) {
        return textView.getMaxLines();
    }
}
