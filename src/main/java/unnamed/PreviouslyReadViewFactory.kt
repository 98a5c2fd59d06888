/*
 * Builds the previously-read cell, a list of issues fed by UserListViewModel's last accessed
 * issues. create first makes an IssueAdapter and subscribes it to that LiveData for as long as
 * lifecycleOwner lives. Only then does it inflate the layout, add spacing, and attach the adapter
 * and an empty-state view to the list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsanex.avengers.kiosk.ui.userlist.UserListViewModel
import com.telsanex.kiosque.tvgrandeschaines.R

class PreviouslyReadViewFactory(
    private val issueViewHolderFactory: Any,
    private val issueClickListener: IssueClickListener,
) : EntryFactory.Entry {

    override fun create(
        viewModelHost: Fragment,
        lifecycleOwner: LifecycleOwner,
        layoutInflater: LayoutInflater,
        parentView: ViewGroup
    ): View {
        val adapter = IssueAdapter(
            issueViewHolderFactory,
            issueClickListener,
            IssueDisplay.List,
            false,
            "default"
        )
        // Scoped to viewModelHost, so every cell created for the same fragment gets the same
        // UserListViewModel instance.
        val userListViewModel =
            ViewModelProvider(viewModelHost).get<UserListViewModel>(UserListViewModel::class.java)
        // The list is handed to submitList unchanged. The cast to non-null elements is not checked
        // at run time.
        val observer: (List<IssueData?>) -> Unit = {
            adapter.submitList(it as List<IssueData>)
        }

        // Casting lastAccessedIssues makes its type match the observer's. Updates arrive only
        // while lifecycleOwner is active and stop once it is destroyed.
        @Suppress("UNCHECKED_CAST")
        (userListViewModel.lastAccessedIssues as LiveData<List<IssueData?>>)
            .observe(
                lifecycleOwner,
                Observer(observer)
            )

        val binding = CellMagPreviouslyReadBinding.inflate(
            layoutInflater,
            parentView,
            false
        )
        val rv = binding.previouslyReadMagList
        val layoutManager = rv.layoutManager
        // Spacing is added only when the layout manager is a LinearLayoutManager, and a
        // GridLayoutManager also counts as one. The first bounds hold the outer vertical and
        // border margins, the second the inner spacings.
        if (layoutManager is LinearLayoutManager) {
            rv.addItemDecoration(
                GridSpacingItemDecoration(
                    layoutManager,
                    ViewBounds(
                        parentView.context,
                        R.dimen.kiosk_previously_read_vertical_spacing,
                        R.dimen.kiosk_list_border_horizontal_margin
                    ),
                    ViewBounds(
                        parentView.context,
                        R.dimen.kiosk_list_inner_vertical_spacing,
                        R.dimen.kiosk_list_inner_horizontal_spacing
                    )
                )
            )
        }
        binding.previouslyReadMagList.adapter = adapter
        binding.previouslyReadMagList.emptyView = binding.noPreviousReadInfoContainer
        return binding.root
    }
}
