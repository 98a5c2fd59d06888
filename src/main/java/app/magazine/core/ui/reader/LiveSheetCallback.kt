package app.magazine.core.ui.reader

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Follows the live contents' sheet; the reader has nothing to change as it moves.
 */
class LiveSheetCallback(private val reader: Activity) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
