package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetCallback(@JvmField val type: Int, @JvmField val target: Any?) : SheetCallbackBase() {

    override fun onStateChanged(bottomSheetView: View) {
        when (this.type) {
            0 -> bottomSheetView
            1 -> bottomSheetView
            else -> bottomSheetView
        }
    }

    /**
     * type picks the target: 0 is BottomSheetDialog, 1 is SheetDialogFragment, anything else is
     * SheetHost. Types 0 and 1 act only on 5, the rest only on 3. A mismatched target throws
     * ClassCastException.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Int) {
        when(this.type) {
            0 -> {
                if (slideOffset == 5) {
                    (target as BottomSheetDialog).cancel()
                }
            }
            1 -> {
                if (slideOffset == 5) {
                    (target as SheetDialogFragment).dismissDirectly()
                }
            }
            else -> {
                if (slideOffset == 3) {
                    SheetActions.handleExpanded(target as SheetHost)
                }
            }
        }
    }
}
