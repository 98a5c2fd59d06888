package com.telsanex.android.tools.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces by the name the views' fontName attribute gives: the font resource of that name, loaded
 * once and kept for the process.
 */
public final class FontCache {

  private static final Map<String, Typeface> CACHE = new HashMap<>();

  private FontCache() {
  }

  public static synchronized Typeface get(final Context context, final String fontName) {
    if (CACHE.containsKey(fontName)) {
      return CACHE.get(fontName);
    }
    Typeface font = null;
    final int id = context.getResources().getIdentifier(fontName, "font", context.getPackageName());
    if (id != 0) {
      try {
        font = ResourcesCompat.getFont(context, id);
      } catch (Resources.NotFoundException e) {
        font = null;
      }
    }
    CACHE.put(fontName, font);
    return font;
  }
}
