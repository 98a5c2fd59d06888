/*
 * Checks under Robolectric that a PageFormatRenderer, built over a real activity's fragment
 * manager and a container, adds its own view to that container. It also checks that a tap on its
 * page image reaches the UserActionListener, with that image view passed as the argument.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PageFormatRendererTest {

    @Test
    fun aTapOnThePagePictureReachesThePageScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        val taps = mutableListOf<View>()
        val renderer = PageFormatRenderer(activity.supportFragmentManager, object : UserActionListener {
            override fun onSingleTapToFullScreen(view: View) {
                taps.add(view)
            }
        }, container)

        // No file is ever written at this path, so the test depends on how the tap is wired, not
        // on a decoded picture.
        renderer.bindPictures(listOf(File(activity.cacheDir, "page_1.jpg")))
        renderer.binding.image.performClick()

        assertEquals(listOf<View>(renderer.binding.image), taps)
        // The renderer attaches exactly one child to the container it was given.
        assertEquals(1, container.childCount)
    }
}
