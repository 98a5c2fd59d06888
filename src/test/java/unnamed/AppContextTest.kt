/*
 * Checks under Robolectric that a text size picked on the text size dialog's slider is the size
 * AppContext reports afterwards. The test creates the dialog over the app theme, finds its first
 * Slider, and changes the slider value. It drains the main looper before and after that change.
 */
package unnamed

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import com.telsanex.kiosque.tvgrandeschaines.R
import com.google.android.material.slider.Slider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppContextTest {

    @Test
    fun textSizeIsTheOneTheTextSizeDialogStored() {
        val context = RuntimeEnvironment.getApplication()
        // The dialog opens over the app's theme, as NewsDetailActivity's menu opens it.
        val dialog = TextSizeDialogLauncher(ContextThemeWrapper(context, R.style.AppTheme))
        dialog.create()
        // Walks the dialog's view tree level by level: each step maps a level to the children of
        // its ViewGroups, and ifEmpty ends the sequence once a level has no children.
        val slider = generateSequence(listOf(dialog.window!!.decorView)) { views ->
            views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<Slider>().first()
        // The stored size is read off the main thread before the slider takes changes.
        settle()
        // Picks whichever of 21 and 22 differs from the current value, so a stored 21 leads to 22
        // and the assertion always sees a real change.
        slider.value = if (slider.value == 21f) 22f else 21f
        val chosen = slider.value
        settle()

        assertEquals(chosen, runBlocking { AppContext(context).observeTextSize().first() })
    }

    /**
     * Twenty rounds of a short sleep plus idling the main looper give work on other threads time
     * to post its results back.
     */
    private fun settle() = repeat(20) {
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
