/*
 * A GridLayoutManager whose only change is turning off predictive item animations. Each
 * constructor forwards to the parent, and the span-count-only one lays out vertically and not
 * reversed.
 */
package com.telsanex.bliss.baseui.components.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

class AutoAdjustGridLayoutManager : GridLayoutManager {
  constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes)
  constructor(context: Context, spanCount: Int) : super(context, spanCount, GridLayoutManager.VERTICAL, false)
  constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

  /**
   * Returning false makes RecyclerView skip predictive animations for this layout.
   */
  override fun supportsPredictiveItemAnimations(): Boolean {
    return false
  }
}
