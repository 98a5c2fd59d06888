package app.magazine.core.ui.reader

import android.app.Activity
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Shows the reader's button again once it is hidden, so that it comes back in on a page with
 * articles.
 */
class FabVisibilityListener(private val reader: Activity) : FloatingActionButton.OnVisibilityChangedListener() {

    override fun onHidden(fab: FloatingActionButton) {
        if (!reader.isFinishing) fab.show()
    }
}
