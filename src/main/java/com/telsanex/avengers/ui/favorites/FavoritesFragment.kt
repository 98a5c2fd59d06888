/*
 * Shows the favorites screen as a tab pager whose pages come from the injected
 * tab-type-to-fragment map, with a TabLayoutMediator naming each tab from the pager adapter. Once
 * the view exists, a navigation argument may move the pager off its first page, and when the view
 * is torn down the mediator and the adapter are released.
 */
package com.telsanex.avengers.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import unnamed.FavoritesBinding
import unnamed.FavoritesFragmentArgs
import unnamed.FavoritesPagerAdapter
import unnamed.HiltBaseFragment
import unnamed.Screen
import unnamed.DispatchingLambda2
import unnamed.TabType
import unnamed.hide

class FavoritesFragment : HiltBaseFragment<FavoritesBinding>() {

    override val screenData     = lazy(DispatchingLambda2(8, this))
    private val favoritesViewModel: FavoritesFragmentArgs by navArgs()

    /**
     * Keyed by tab type; it is handed to the pager adapter, which resolves tab types to positions
     * through indexOf, and its size decides whether the tab strip is shown.
     */
    @Inject
    lateinit var tabFactory: @JvmSuppressWildcards Map<TabType, Fragment>

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?) = FavoritesBinding.inflate(inflater, group, false)

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Detaches the mediator and clears the pager adapter before the base teardown runs, so the tab
     * strip, the pager and the page fragments no longer refer to each other.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagerAdapter        = FavoritesPagerAdapter(view.context, this, tabFactory)

        binding.pager.adapter = pagerAdapter
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = pagerAdapter.getPageTitle(position)
        }.also {
            it.attach()
        }
        // With zero or one page there is nothing to switch between, so the tab strip is hidden.
        if (tabFactory.size <= 1) {
            binding.tabLayout.hide()
        }
        // If the current item is the default item, the user might have asked to display a specific section.
        // This section can be given as an argument
        if (binding.pager.currentItem == DEFAULT_PAGE) {
            favoritesViewModel.contentType?.let {
                val index = when (it) {
                    "news" -> pagerAdapter.indexOf(TabType.News)
                    "mag"  -> pagerAdapter.indexOf(TabType.Magazine)
                    else   -> -1
                }
                // Index 0 is already the current page and -1 marks an unknown value, so only a
                // positive index moves the pager; e.g. "mag" with the magazine tab at position 1
                // sets currentItem to 1.
                if (index > 0) {
                    binding.pager.currentItem = index
                }
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE  = 0
    }
}
