/*
 * A button that takes a font name from the fontName attribute of the TypeFaceTextView styleable in
 * its layout XML and, if the font lookup returns a Typeface, draws its text in that font with
 * subpixel text rendering on. Each constructor builds the superclass first and then calls
 * applyFontFromAttributes, so this font replaces the typeface set by the style.
 */
package com.telsanex.android.tools.ui.view;

import androidx.appcompat.widget.AppCompatButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.telsanex.android.tools.R;

public class TypeFaceButton extends AppCompatButton {

  public TypeFaceButton(final Context context) {
    super(context);
    applyFontFromAttributes(null);
  }

  public TypeFaceButton(final Context context, final AttributeSet attrs) {
    // Passing buttonStyle as the default style attribute keeps the theme's button look when the
    // view is inflated from XML.
    super(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    applyFontFromAttributes(attrs);
  }

  public TypeFaceButton(final Context context, final AttributeSet attrs,
      final int defStyle) {
    super(context, attrs, defStyle);
    applyFontFromAttributes(attrs);
  }

  public final void applyFontFromAttributes(final AttributeSet attrs) {
    // Views created in code (null attrs) and layout editor previews skip the lookup and keep the
    // default typeface.
    if (attrs != null && !isInEditMode()) {
      final TypedArray ta =
          getContext().obtainStyledAttributes(attrs, R.styleable.TypeFaceTextView);
      final String fontName =
          ta.getString(R.styleable.TypeFaceTextView_fontName);
      if (fontName != null) {
        final Typeface font =
            com.telsanex.android.tools.ui.util.FontCache.get(
                getContext(), fontName);
        if (font != null) {
          setTypeface(font);
          // OR-ing the flag keeps the paint flags that are already set.
          setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
      }
      // The TypedArray must be recycled after its last read.
      ta.recycle();
    }
  }
}
