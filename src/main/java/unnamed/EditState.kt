package unnamed

import android.view.View

/** A row whose tap toggles its check box (ClickRouter kind 8). */
interface EditState {
    val checkView: View
}
