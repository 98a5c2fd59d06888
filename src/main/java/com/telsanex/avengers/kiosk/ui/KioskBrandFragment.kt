/*
 * Fragment that shows a brand's sections and their issues in a RecyclerEmptyView backed by a
 * KioskSectionsAdapter. The host must set brandSetup, issuesListInitializer and
 * kioskViewModelFactory before the view is created, because the adapter and the view model factory
 * read them. inflateBinding builds the binding by hand, failing on any missing required child.
 * onViewCreated connects the adapter to the CatalogViewModel's titles and subscription flag, and
 * onDestroyView detaches the adapter before the view is released.
 */
package com.telsanex.avengers.kiosk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.recyclerviewtoolbox.RecyclerEmptyView
import unnamed.AnalyticsTracker
import unnamed.BaseBindingFragment
import unnamed.BrandSetup
import unnamed.CatalogViewModel
import unnamed.ClickListener
import unnamed.EmptyStateBinding
import unnamed.FragmentKioskBrandBinding
import unnamed.FragmentViewModelSupplier
import unnamed.IssueClickForwarder
import unnamed.IssueListConfig
import unnamed.KioskSectionsAdapter
import unnamed.ScreenEvent
import unnamed.ProviderSupport
import unnamed.ViewModelFactory4
import unnamed.findActivity
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBindings

/**
 * Displays list of sections and their issues.
 *
 */
class KioskBrandFragment : BaseBindingFragment<FragmentKioskBrandBinding>() {

    lateinit var brandSetup: BrandSetup

    var kioskViewModelFactory: ProviderSupport? = null

    var analyticsTracker: AnalyticsTracker? = null

    var issueClickListener: ClickListener? = null

    lateinit var issuesListInitializer: IssueListConfig

    /**
     * The view model is created on first access in onViewCreated; the !! throws if
     * kioskViewModelFactory is still null at that point.
     */
    private val viewModel: Lazy<CatalogViewModel> =
        createViewModelLazy(
                CatalogViewModel::class,
                { FragmentViewModelSupplier(this, 7).provideStore() },
                { defaultViewModelCreationExtras },
                // The view model shows as many issues per title as the kiosk home displays.
                { ViewModelFactory4(resources.getInteger(R.integer.kiosk_home_display_number), kioskViewModelFactory!!) },
            )

    /**
     * Lazy, so requireContext runs on first use rather than at construction, when the fragment has
     * no context yet.
     */
    override val screenData = lazy { ScreenEvent("magazine", null, null, requireContext().findActivity()) }

    private val adapterListener =
        IssueClickForwarder(
            this,
        )

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_kiosk_brand, group, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.emptyState
        val emptyStateView = ViewBindings.findChildViewById<View>(view, R.id.emptyState)
        // Required children are checked in order, and missingId names the first absent one; with
        // emptyState present but the list missing, the exception reports android:id/list.
        if (emptyStateView != null) {
            val emptyState = EmptyStateBinding.bind(emptyStateView)
            val list = ViewBindings.findChildViewById<View>(view, android.R.id.list) as RecyclerEmptyView?
            if (list != null) {
                return FragmentKioskBrandBinding(view as FrameLayout, emptyState, list)
            }
            missingId = android.R.id.list
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clearing the adapter first stops the list and the adapter from referencing each other after
     * the view is gone.
     */
    override fun onDestroyView() {
        (viewBinding!! as FragmentKioskBrandBinding).list.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding!! as FragmentKioskBrandBinding) {
            // The empty-state root is cast to LinearLayout; a layout with a different root type
            // would throw ClassCastException here.
            val emptyView = emptyState.rootView as LinearLayout
            list.emptyView = emptyView

            // The adapter starts with the current subscription value, or false while the LiveData
            // holds none; later changes arrive through submitFlag.
            val adapter = KioskSectionsAdapter(
                viewModel.value.hasSubscription.value ?: false,
                brandSetup,
                adapterListener,
                issuesListInitializer,
            )
            list.adapter = adapter

            viewModel.value.apply {
                // The observers are bound to viewLifecycleOwner, so they stop when the view is
                // destroyed, even if the fragment itself lives on.
                titles.observe(viewLifecycleOwner, adapter::submitList)
                hasSubscription.observe(viewLifecycleOwner) {
                    adapter.submitFlag(it ?: false)
                }
            }
        }
    }
}
