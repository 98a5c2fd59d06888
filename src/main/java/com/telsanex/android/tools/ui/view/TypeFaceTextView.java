/*
 * A text view that takes a font name from its layout XML and, if the lookup returns a Typeface,
 * draws its text in that font with subpixel rendering on. It works like the button version, with
 * two differences. The one-argument constructor still passes textViewStyle so the theme style
 * applies. A RuntimeException from the lookup or from setting the font is swallowed, so the view
 * keeps its default typeface and inflation does not fail.
 */
package com.telsanex.android.tools.ui.view;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.telsanex.android.tools.R;

public class TypeFaceTextView extends AppCompatTextView {

  public TypeFaceTextView(final Context context) {
    // No attributes are passed here, so applyFontFromAttributes returns without doing anything.
    super(context, null, android.R.attr.textViewStyle);
    applyFontFromAttributes(null);
  }

  public TypeFaceTextView(final Context context, final AttributeSet attrs) {
    super(context, attrs, android.R.attr.textViewStyle);
    applyFontFromAttributes(attrs);
  }

  public TypeFaceTextView(final Context context, final AttributeSet attrs,
      final int defStyle) {
    super(context, attrs, defStyle);
    applyFontFromAttributes(attrs);
  }

  public final void applyFontFromAttributes(final AttributeSet attrs) {
    if (attrs != null && !isInEditMode()) {
      final TypedArray ta =
          getContext().obtainStyledAttributes(attrs, R.styleable.TypeFaceTextView);
      final String fontName =
          ta.getString(R.styleable.TypeFaceTextView_fontName);
      if (fontName != null) {
        // The catch sits inside the attribute block, so ta.recycle() below still runs after an
        // exception.
        try {
          final Typeface font =
              com.telsanex.android.tools.ui.util.FontCache.get(
                  getContext(), fontName);
          if (font != null) {
            setTypeface(font);
            // OR-ing the flag keeps the paint flags that are already set.
            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
          }
        } catch (RuntimeException e) {
        }
      }
      ta.recycle();
    }
  }
}
