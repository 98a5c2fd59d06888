/*
 * Records a Batch "visited_section_tabbar" event naming the tab whenever one of four
 * bottom-navigation menu items is clicked.
 */
package unnamed

import android.view.MenuItem
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.telsanex.avengers.ui.main.MainActivityImpl
import com.telsanex.kiosque.tvgrandeschaines.R

class BottomNavItemClickListener(
    val activity: MainActivityImpl,
    val menuItem: MenuItem
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // reading the lateinit property fails fast when it was never set
        val _bottomNavTracking = activity.unusedHelper
        // The id comes from the menuItem given at construction, not from the clicked item
        // argument; ids other than the four graphs send no event.
        val itemId = menuItem.itemId
        if (itemId == R.id.graph_news) {
            Batch.User.trackEvent(
                "visited_section_tabbar", "news", null as BatchEventData?
            )
        } else if (itemId == R.id.graph_kiosk) {
            Batch.User.trackEvent(
                "visited_section_tabbar", "kiosk", null as BatchEventData?
            )
        } else if (itemId == R.id.graph_account) {
            Batch.User.trackEvent(
                "visited_section_tabbar", "account", null as BatchEventData?
            )
        } else if (itemId == R.id.graph_slideshow) {
            Batch.User.trackEvent(
                "visited_section_tabbar", "slideshow", null as BatchEventData?
            )
        }

        // Returning false leaves the click unconsumed, so the menu's normal handling still runs.
        return false
    }
}
