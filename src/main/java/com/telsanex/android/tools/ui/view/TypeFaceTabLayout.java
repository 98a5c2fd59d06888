/*
 * A tab layout that reads a font name from its layout XML once, at construction, and uses it on
 * the text of each tab as that tab is added. applyFontFromAttributes only stores the looked-up
 * Typeface in tabTypeface. The addTab override appends the tab and then styles the TextViews
 * inside its view. If no font was found, tabTypeface stays null and tabs keep the default
 * typeface.
 */
package com.telsanex.android.tools.ui.view;

import com.google.android.material.tabs.TabLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsanex.android.tools.R;

public class TypeFaceTabLayout extends TabLayout {

  /**
   * Null until a lookup returns a font. Because the field is public, code can also assign it, and
   * tabs added after that get the new font.
   */
  public Typeface tabTypeface;

  public TypeFaceTabLayout(final Context context) {
    super(context);
    applyFontFromAttributes(null);
  }

  public TypeFaceTabLayout(final Context context, final AttributeSet attrs) {
    // Uses tabStyle as the default style attribute so the theme's tab styling still applies.
    super(context, attrs, com.google.android.material.R.attr.tabStyle);
    applyFontFromAttributes(attrs);
  }

  public TypeFaceTabLayout(final Context context, final AttributeSet attrs,
      final int defStyle) {
    super(context, attrs, defStyle);
    applyFontFromAttributes(attrs);
  }

  public final void applyFontFromAttributes(final AttributeSet attrs) {
    if (attrs != null && !isInEditMode()) {
      final TypedArray ta =
          getContext().obtainStyledAttributes(attrs,
                                              R.styleable.TypeFaceTabLayout);
      final String fontName =
          ta.getString(R.styleable.TypeFaceTabLayout_fontName);
      if (fontName != null) {
        // The lookup may return null. addTab checks for null before using the font.
        tabTypeface =
            com.telsanex.android.tools.ui.util.FontCache.get(
                getContext(), fontName);
      }
      ta.recycle();
    }
  }

  /**
   * Calls the three-argument addTab with getTabCount() as the index, so the tab goes at the end.
   * For example, with 2 tabs present it lands at index 2. Only tabs added through this
   * two-argument form are styled here.
   */
  @Override
  public void addTab(Tab tab, boolean setSelected) {

    addTab(tab, getTabCount(), setSelected);

    // The first child holds the tab views; apply the font to the text of the added tab.
    ViewGroup tabStrip = (ViewGroup) getChildAt(0);

    // tab.getPosition() is taken as the index of this tab's view inside the strip.
    ViewGroup tabView =
        (ViewGroup) tabStrip.getChildAt(tab.getPosition());

    // Only direct children of the tab view are checked. Each TextView among them gets the font
    // with Typeface.NORMAL, which asks for no bold or italic, and subpixel text added to its
    // existing paint flags.
    View tabChild;
    for (int i = 0, count = tabView.getChildCount(); i < count; i++) {
      tabChild = tabView.getChildAt(i);
      if (tabChild instanceof TextView) {
        if (tabTypeface != null) {
          ((TextView) tabChild).setTypeface(tabTypeface, Typeface.NORMAL);
          ((TextView) tabChild).setPaintFlags(((TextView) tabChild).getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
      }
    }

  }
}
