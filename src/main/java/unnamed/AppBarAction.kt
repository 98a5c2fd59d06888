package unnamed

import com.google.android.material.appbar.AppBarLayout

class AppBarAction(private val appBarLayout: AppBarLayout, private val kind: Int) : Runnable {

    override fun run() {
        // Kind 0 expands the app bar. Any other kind collapses it.
        when (kind) {
            0 -> appBarLayout.setExpanded(true)
            else -> appBarLayout.setExpanded(false)
        }
    }
}
