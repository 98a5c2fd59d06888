package unnamed

import android.view.View
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The views of the all-magazines screen that its presenter fills. */
interface AllMagsView {
    val tabLayout: TabLayout
    val progressBar: ProgressBar
    val viewPager: ViewPager2
    val rootView: View
}
