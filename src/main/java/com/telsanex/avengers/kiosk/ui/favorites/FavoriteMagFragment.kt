/*
 * Lists the favourite issues in the base fragment's recycler view. The adapter's list is
 * resubmitted each time the view model's favoriteMags changes. issueClickListener must be set
 * before onViewCreated runs, or reading it throws.
 */
package com.telsanex.avengers.kiosk.ui.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.telsanex.kiosque.tvgrandeschaines.R
import unnamed.BaseListFragment
import unnamed.ClickListener
import unnamed.FragmentListBinding
import unnamed.IssueAdapter
import unnamed.IssueDisplay

/**
 * The favourites screen's magazines tab (TabType.Magazine): the issues put in the user's library
 * (FavoriteMagViewModel), each opening its magazine screen.
 */
class FavoriteMagFragment : BaseListFragment<IssueAdapter>() {

    lateinit var issueClickListener: ClickListener
    override val emptyMessageRes: Int = R.string.no_favorite_mag
    val viewModel: FavoriteMagViewModel by viewModels()

    override fun onViewCreated(v: View, bundle: Bundle?) {
        super.onViewCreated(v, bundle)
        // A new adapter is built for each view, because the fragment's view can be recreated while
        // the fragment lives on.
        val adapter = IssueAdapter(R.layout.cell_downloaded_mag, issueClickListener, IssueDisplay.List, false, "favorites")
        (binding!! as FragmentListBinding).recyclerView.adapter = adapter
        // Observing with the view's lifecycle stops updates once that view is destroyed, so its
        // old adapter is not fed.
        viewModel.favoriteMags.observe(viewLifecycleOwner) { adapter.submitList(it as List<Any>?) }
    }
}
