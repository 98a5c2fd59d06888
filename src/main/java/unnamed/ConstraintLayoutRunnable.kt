package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A runnable that hides [view] when [kind] is 0 and shows it otherwise.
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
      view.show()
    } else {
      view.hide()
    }
  }
}
