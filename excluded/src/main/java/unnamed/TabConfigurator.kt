package unnamed

import com.telsanex.data.model.news.Category
import com.telsanex.kiosque.tvgrandeschaines.R
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy as TabTitleStrategy

class TabConfigurator(val kind: Int, val adapter: StateCell) : TabTitleStrategy {
    /**
     * Kind 0 reads categories from the news adapter; any other kind reads them from the slide
     * adapter.
     */
    override fun onConfigureTab(p: Tab, i: Int) {
        when (kind) {
            0 -> {
                val cat = ((adapter.element as NewsAdapter).getItem(i) as Category)
                // The home category gets a localized label instead of its title; this needs the
                // tab attached to a layout for its resources.
                p.setText(if (cat.isHome()) requireNotNull(p.parent) { "Tab not attached to a TabLayout" }.resources.getText(R.string.home_label) else cat.title)
            } else -> {
                val cat = ((adapter.element as SlideAdapter).getItem(i) as Category)
                p.setText(if (cat.isHome()) requireNotNull(p.parent) { "Tab not attached to a TabLayout" }.resources.getText(R.string.home_label) else cat.title)
            }
        }
    }
}
