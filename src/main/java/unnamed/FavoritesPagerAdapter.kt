/*
 * Freezes the map's keys into a list once, so a page's position, its fragment and its title all
 * come from the same index.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One favourites page per injected tab, in the order of the map.
 */
class FavoritesPagerAdapter(
    private val context: Context,
    fragment: Fragment,
    private val tabs: Map<TabType, Fragment>,
) : FragmentStateAdapter(fragment) {

    private val tabTypes: List<TabType> = tabs.keys.toList()

    /**
     * Titles are the TabType constant names, not localized text.
     */
    val titles: List<String> = tabTypes.map { it.name }

    override fun getItemCount(): Int = tabTypes.size

    override fun createFragment(position: Int): Fragment = tabs.getValue(tabTypes[position])

    /**
     * Returns -1 for a tab type the map does not hold.
     */
    fun indexOf(type: TabType): Int = tabTypes.indexOf(type)

    fun getPageTitle(position: Int): CharSequence = titles[position]
}
