/*
 * Inflates the kiosk subscription cell over the app theme and binds it to a ButtonViewHolder with
 * a callback that records clicks. It then checks that a button tap reports the cell's root view
 * with no item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.telsanex.kiosque.tvgrandeschaines.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The subscription button cell of the kiosk sections. */
@RunWith(RobolectricTestRunner::class)
class ButtonViewHolderTest {

    @Test
    fun tappingTheSubscriptionButtonTellsTheKioskWithNoIssue() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = CellKioskSubscriptionBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val clicks = mutableListOf<Pair<View, Any?>>()
        ButtonViewHolder(binding, object : IssueClickCallback {
            // Fails the test if the tap is routed to onIssueClick instead of clicked.
            override fun onIssueClick(view: View, issue: IssueData) = throw AssertionError("no issue here")
            override fun clicked(view: View, item: Any?) { clicks.add(view to item) }
        })

        binding.button.performClick()

        // The view reported is the cell root, not the button that was tapped, and the item is
        // null.
        assertEquals(listOf<Pair<View, Any?>>(binding.root to null), clicks)
    }
}
