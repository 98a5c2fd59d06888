package unnamed

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet dialog whose subclasses reach the sheet's [BottomSheetBehavior] to set its state.
 */
open class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    fun behavior(): BottomSheetBehavior<FrameLayout> = getBehavior()
}
