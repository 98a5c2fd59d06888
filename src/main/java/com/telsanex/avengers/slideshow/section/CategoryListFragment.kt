/*
 * Shows the categories from the activity-scoped CategoryViewModel as pages of a ViewPager2 with a
 * matching TabLayout. The adapter first gets the current categories, then a filtered list each
 * time the LiveData changes. The selected page is tracked by a callback, saved under "index" and
 * read back on recreation. The callback, the tab mediator and the adapter are all released in
 * onDestroyView.
 */
package com.telsanex.avengers.slideshow.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.map
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.telsanex.avengers.category.CategoryViewModel
import unnamed.BaseSectionFragment
import unnamed.CategoryFilterFunction
import unnamed.CategorySlideshowAdapter
import unnamed.DiffFragmentStateAdapter
import unnamed.ItemDiffCallback
import androidx.viewbinding.ViewBinding
import unnamed.SectionBindingImpl
import unnamed.SlideshowSetupHolder
import unnamed.TabConfigurator

class CategoryListFragment : BaseSectionFragment<SectionBindingImpl>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Shared with the activity, so other fragments of the same activity see the same categories
     * and loading state.
     */
    private val categoryViewModel: CategoryViewModel by activityViewModels { defaultViewModelProviderFactory }

    /**
     * The last selected page. It outlives view recreation of this instance and is written to the
     * saved state.
     */
    var pageIndex = DEFAULT_INDEX

    var tabLayoutMediator: TabLayoutMediator? = null

    var slideshowSetup: SlideshowSetupHolder? = null

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageIndex = position
            }
        }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        SectionBindingImpl.inflate(inflater, container, false)

    override fun onDestroyView() {
        // Unhooking the callback, the mediator and the adapter keeps the pager from holding on to
        // this fragment after its view goes.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onViewCreated reads back.
        outState.putInt("index", pageIndex)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        var categoryAdapter: DiffFragmentStateAdapter? = null
        val categories = categoryViewModel.categories.value
        // The first submit uses the current LiveData value, which may still be null before the
        // categories load.
        categoryAdapter = CategorySlideshowAdapter(this, ItemDiffCallback(2)).also {
            it.asyncListDiffer.submitList(categories, null)
        }
        if (!categories.isNullOrEmpty()) {
            // Example: a saved index of 3 selects page 3 without animation. Without saved state,
            // the last pageIndex of this instance is used.
            val index = bundle?.getInt("index") ?: pageIndex
            binding.pager.setCurrentItem(index, false)
        }
        binding.apply {
            //Pager
            pager.adapter = categoryAdapter
            // Only categories that the slideshow setup leaves in become pages.
            categoryViewModel.categories.map(CategoryFilterFunction(this@CategoryListFragment, 0)).observe(viewLifecycleOwner) { filtered ->
                categoryAdapter?.asyncListDiffer?.submitList(filtered as List<Any>, null)
            }
            pager.registerOnPageChangeCallback(pageChangeCallback)
            //TabLayout
            tabLayoutMediator = TabLayoutMediator(tabLayout, pager) { tab, position -> TabConfigurator(1, categoryAdapter!!).onConfigureTab(tab, position) }.apply { attach() }
            //StateView
            categoryViewModel.loadingState.observe(viewLifecycleOwner) {
                // Each loading event's content is read and then discarded.
                it.getContentIfNotHandled()
            }
        }
    }
}
