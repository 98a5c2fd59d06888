/*
 * Lists the user's feature entries (last read, bookmarks, downloaded, purchased) as views built by
 * the injected entry factory and appended to one container in the order they are added. The
 * container is hidden while the child fragment manager's back stack holds anything and shown again
 * once it is empty. This is checked when the view is created and on every back stack change.
 */
package com.telsanex.avengers.ui.kiosk.userlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import javax.inject.Inject
import unnamed.CacheSupplier
import unnamed.EntryFactory
import unnamed.Feature
import unnamed.UserListBinding
import unnamed.BaseFragment

class UserListFragment : BaseFragment<UserListBinding>() {

    @Inject
    lateinit var entryFactory: EntryFactory

    private var cacheLazy: Lazy<Any?>? = null

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) = UserListBinding.inflate(layoutInflater, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        addFeatureEntry(Feature.LastReadMag, binding.userEntryContainerLL)
        addFeatureEntry(Feature.Bookmarks, binding.userEntryContainerLL)
        addFeatureEntry(Feature.DownloadedMag, binding.userEntryContainerLL)
        addFeatureEntry(Feature.PurchasedMag, binding.userEntryContainerLL)
        // Sets the starting visibility from the current back stack, so a list still on the child
        // stack keeps the entries hidden.
        showEntries()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        cacheLazy = lazy(CacheSupplier(context, 7))
        // The downloaded and purchased lists (CellClickListener) open on the child back stack in
        // place of the entries, which show again once back has emptied it.
        childFragmentManager.addOnBackStackChangedListener { showEntries() }
    }

    private fun showEntries() {
        // When there is no view, the safe calls skip the update; otherwise the entries show only
        // while the back stack count is 0.
        binding?.userEntryContainerLL?.isVisible = childFragmentManager.backStackEntryCount == 0
    }

    /**
     * A feature missing from the factory's map, or one whose creator returns null, adds nothing;
     * any created view goes at the end of the container.
     */
    fun addFeatureEntry(feature: Feature, container : LinearLayoutCompat) {
        entryFactory.entries[feature]
            ?.create(this, viewLifecycleOwner, layoutInflater, container)
            ?.let { container.addView(it) }
    }
}
