package unnamed

import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.telsanex.kiosque.tvgrandeschaines.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /** A screen built like the main screen: a toolbar over the content and a bottom navigation bar. */
    class MainLikeScreen : BaseActivity() {
        lateinit var toolbar: MaterialToolbar
        lateinit var navView: BottomNavigationView

        override fun inflateBinding(): ViewBinding {
            val root = CoordinatorLayout(this)
            toolbar = MaterialToolbar(this).apply { id = R.id.toolbar }
            navView = BottomNavigationView(this).apply { inflateMenu(R.menu.main_bottom_nav) }
            root.addView(toolbar)
            root.addView(navView)
            return ViewBinding { root }
        }

        override fun getToolbarId() = R.id.toolbar
    }

    @Test
    fun theScreensBindingBecomesItsContentAndItsToolbarTheActionBar() {
        val screen = Robolectric.buildActivity(MainLikeScreen::class.java).setup().get()

        assertSame(screen.binding!!.root, screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        screen.supportActionBar!!.title = "Kiosque"
        assertEquals("Kiosque", screen.toolbar.title)

        // A screen without binding or toolbar sets its content itself and gets no action bar.
        val plain = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        assertNull(plain.binding)
        assertNull(plain.supportActionBar)
    }

    @Test
    fun aSnackbarIsLiftedAboveTheBottomBarOnlyWhenAskedTo() {
        val screen = Robolectric.buildActivity(MainLikeScreen::class.java).setup().get()
        val root = screen.binding!!.root

        val lifted = Snackbar.make(root, R.string.news_bookmark_added, Snackbar.LENGTH_LONG)
        screen.showAnchoredSnackbar(lifted, screen.navView, true)
        assertSame(screen.navView, lifted.anchorView)
        assertTrue(lifted.isShownOrQueued)

        val atBottom = Snackbar.make(root, R.string.news_bookmark_added, Snackbar.LENGTH_LONG)
        screen.showAnchoredSnackbar(atBottom, screen.navView, false)
        assertNull(atBottom.anchorView)
        assertTrue(atBottom.isShownOrQueued)
    }
}
