package unnamed

import com.telsanex.data.model.news.Category
import com.telsanex.kiosque.tvgrandeschaines.R
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigurator(val kind: Int, val adapter: DiffFragmentStateAdapter) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Kind 0 serves the news category pager, any other kind the slideshow one; both name the tab
     * after the pager's category at that position.
     */
    override fun onConfigureTab(p: Tab, i: Int) {
        when (kind) {
            0 -> {
                val cat = (adapter.getItem(i) as Category)
                // The home category gets a localized label instead of its title; this needs the
                // tab attached to a layout for its resources.
                p.setText(if (cat.isHome()) requireNotNull(p.parent) { "Tab not attached to a TabLayout" }.resources.getText(R.string.home_label) else cat.title)
            } else -> {
                val cat = (adapter.getItem(i) as Category)
                p.setText(if (cat.isHome()) requireNotNull(p.parent) { "Tab not attached to a TabLayout" }.resources.getText(R.string.home_label) else cat.title)
            }
        }
    }
}
