package com.telsanex.avengers.kiosk.ui.all

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.telsanex.bliss.ui.all.AllMags
import unnamed.CaseDispatchLambda
import unnamed.DatedPagerAdapter
import unnamed.PagerFragmentAdapter

/**
 * One page per year of the all-magazines screen. Variant 0 pages list a brand's issues of that
 * year, any other variant the shop's.
 */
class PagerAdapter(
    fragment: Fragment,
    id: String,
    name: String,
    override val variant: Int,
) : PagerFragmentAdapter(fragment, id, name), DatedPagerAdapter {

    /** The years the pages are built from; refilling it and notifying replaces the pages. */
    val items: MutableList<String> get() = dates

    fun getPageTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = items[position]
    }

    fun refreshTitles(years: List<*>?, screen: AllMags.Screen) {
        CaseDispatchLambda(7, this, screen).invoke(years)
    }

    /** The empty state stands in for the shop's pages while the user holds no rights. */
    fun refreshUserRights(rights: List<*>?, screen: AllMags.Screen) {
        screen.rootView.isVisible = rights.isNullOrEmpty()
    }
}
