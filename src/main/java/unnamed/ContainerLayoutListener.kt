package unnamed

import android.view.View
import com.telsanex.avengers.ui.main.MainActivityImpl

/**
 * Keeps the main screen's content clear of the bottom navigation, which activity_main draws over
 * the container: the container's bottom padding follows the navigation's height.
 */
class ContainerLayoutListener(private val activity: MainActivityImpl) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        val navHeight = (activity.binding as ActivityMainBinding).navView.height
        // Only a change is applied, so the padding does not start a new layout pass each time.
        if (v.paddingBottom != navHeight) {
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navHeight)
        }
    }
}
