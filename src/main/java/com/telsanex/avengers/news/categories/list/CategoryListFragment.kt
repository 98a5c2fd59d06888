/*
 * Shows the news categories as swipeable pages with a tab strip, plus a subscribe button for users
 * without an active subscription. The activity-scoped CategoryViewModel supplies the category
 * list, which fills the pager adapter once on creation and again on each emission. The tab
 * mediator and page callback are tied to the pager in onViewCreated and released in onDestroyView,
 * and currentIndex is saved across recreation.
 */
package com.telsanex.avengers.news.categories.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayoutMediator
import com.telsanex.avengers.category.CategoryViewModel
import com.telsanex.bliss.subscription.viewmodel.SubscribeViewModel
import com.telsanex.kiosque.tvgrandeschaines.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.ActiveSubscription
import unnamed.AdsInitializerContract
import unnamed.BaseBindingFragment
import unnamed.BrandSetup
import unnamed.CategoryListFragmentArgs
import unnamed.CategoryPageChangeCallback
import unnamed.CategoryPagerAdapter
import unnamed.DiffFragmentStateAdapter
import unnamed.DiffFragmentStateAdapter.Companion.submitList
import unnamed.FragmentTabbedNewsBinding
import unnamed.ItemDiffCallback
import unnamed.TabConfigurator
import unnamed.LoadingStateObserver
import unnamed.ClickRouter
import unnamed.hide
import unnamed.show

@AndroidEntryPoint
class CategoryListFragment : BaseBindingFragment<FragmentTabbedNewsBinding>() {
    /**
     * Page to show after a list update. A restored bundle overrides it in onViewCreated, and a
     * bundle without the key yields 0.
     */
    var currentIndex = 0

    private val viewModel: CategoryViewModel by activityViewModels()

    private val subscribeViewModel: SubscribeViewModel by viewModels()

    @Inject
    lateinit var brandSetup: BrandSetup

    @Inject
    lateinit var advertSlotHelper: AdsInitializerContract

    private val args: CategoryListFragmentArgs by navArgs()

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Only the index is saved, because the category list itself comes back from the
     * activity-scoped view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("index", currentIndex)
    }

    private val pageChangeCallback = CategoryPageChangeCallback(2, this)

    /**
     * Does nothing when the fragment has no activity or the activity has no subscribeBtn. Showing
     * the button also pins the toolbar with SCROLL_FLAG_NO_SCROLL, while hiding it leaves the
     * flags as they are; the click listener is set in both cases.
     */
    fun setSubscribeButtonVisible(isVisible: Boolean) {
        activity?.findViewById<MaterialButton>(R.id.subscribeBtn)?.let { subscribeButton ->
            if (isVisible) {
                subscribeButton.show()
                (activity?.findViewById<MaterialToolbar>(R.id.toolbar)?.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            } else {
                subscribeButton.hide()
            }
            subscribeButton.setOnClickListener(ClickRouter(14, this))
        }
    }

    /**
     * The page callback and mediator are released before the adapter is cleared. The button is
     * hidden because it belongs to the activity and would otherwise stay visible after this view
     * is gone.
     */
    override fun onDestroyView() {
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.pager.adapter = null
        setSubscribeButtonVisible(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the FragmentStateAdapter.
        currentIndex = savedInstanceState?.getInt("index") ?: currentIndex
        // The current value is read directly so that an already loaded list fills the adapter
        // before the observer's first delivery.
        val categoryList = viewModel.categoryList.value
        var pagerAdapter: DiffFragmentStateAdapter = CategoryPagerAdapter(this, ItemDiffCallback(2)).apply {
            submitList(categoryList ?: emptyList())
        }

        if (!categoryList.isNullOrEmpty()) {
            // Defines the initial page of the ViewPager2.
            val initialPage = savedInstanceState?.getInt("index") ?: currentIndex
            binding.pager.setCurrentItem(initialPage, false)
        }

        // Set up ViewPager2.
        binding.pager.apply {
            adapter = pagerAdapter
            viewModel.categoryList
                .observe(
                    viewLifecycleOwner,
                    { categories ->
                        pagerAdapter = pagerAdapter.apply {
                            submitList(categories)
                        }
                        if (!categories.isNullOrEmpty()) {
                            // The current index is applied on every emission, so a later list
                            // update keeps the page the user last chose.
                            binding.pager.setCurrentItem(currentIndex, false)
                        }
                    }
                )
        }

        val loadingStateObserver = LoadingStateObserver(this@CategoryListFragment)
        viewModel.loadingState.observe(viewLifecycleOwner, loadingStateObserver)

        // Add callback on page changed.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // Hook up the TabLayout to the ViewPager2.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position ->
            TabConfigurator(0, pagerAdapter).onConfigureTab(tab, position)
        }

        // attach must follow the adapter assignment above, since TabLayoutMediator requires the
        // pager to already have an adapter.
        tabLayoutMediator?.attach()

        // The subscribe button shows, and opens the subscription, for a user without an active
        // subscription; no state is known before the account's subscriptions are fetched.
        setSubscribeButtonVisible(subscribeViewModel.subscriptionState.value !is ActiveSubscription)
        subscribeViewModel.subscriptionState.observe(viewLifecycleOwner) { setSubscribeButtonVisible(it !is ActiveSubscription) }

        brandSetup.applyBrand()
    }

    /**
     * attachToParent is false because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabbedNewsBinding =
        FragmentTabbedNewsBinding.inflate(inflater, container, false)

}
