package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A runnable that passes [view] to [AdsSdk.hide] when [kind] is 0 and to [AdsSdk.show] otherwise.
 */
internal class ConstraintLayoutRunnable(
    private val view: ConstraintLayout,
    private val kind: Int
) : Runnable {

  /**
   * Any nonzero kind shows the view; only exactly 0 hides it.
   */
  override fun run() {
    if (kind != 0) {
      AdsSdk.show(view)
    } else {
      AdsSdk.hide(view)
    }
  }
}
