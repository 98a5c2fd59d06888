package unnamed

import com.google.android.material.appbar.AppBarLayout

class AppBarAction(private val appBarLayout: AppBarLayout, private val kind: Int) : Runnable {

    override fun run() {
        // Kind 0 hides the app bar once it has slid out; any other kind shows it as it slides in,
        // as ConstraintLayoutRunnable does for the reader's sheet.
        when (kind) {
            0 -> appBarLayout.hide()
            else -> appBarLayout.show()
        }
    }
}
