/*
 * Lists downloaded issues from a view model owned by the parent fragment. It also keeps a pending
 * delete confirmation across state saving. If the dialog is showing at save time, its item is
 * stored under "ITEM_TO_DELETE". onViewStateRestored then rebuilds DeleteDialogHelper from that
 * item and shows it again, and onDestroyView dismisses any open dialog.
 */
package com.telsanex.avengers.kiosk.ui.downloaded

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.telsanex.kiosque.tvgrandeschaines.R
import unnamed.*

class DownloadedMagFragment : BaseListFragment<IssueAdapter>() {

    private lateinit var listAdapter: IssueClickListener
    // Holds the current delete prompt, which onSaveInstanceState reads and onDestroyView
    // dismisses.
    var deleteDialog: DeleteDialogHelper? = null

    private var lazyHelper: Lazy<Any?>? = null

    // Returns the Lazy wrapper, not its value, and is null until onAttach has run.
    val helper get() = lazyHelper
    override val emptyMessageRes: Int = R.string.no_downloaded_mag
    val viewModel: DownloadedMagViewModel by viewModels({ requireParentFragment() })

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The helper is built on first use, so nothing is created unless it is needed.
        lazyHelper = lazy(CacheSupplier(context, 4))

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only the dialog is dismissed; deleteDialog keeps its reference.
        deleteDialog?.dialog?.dismiss()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        deleteDialog?.also {
            // Only a visible dialog is saved, so a closed one is not prompted again after restore.
            if (it.dialog?.isShowing == true) {
                outState.putParcelable("ITEM_TO_DELETE", it.itemToDelete)
            }
        }
    }

    override fun onViewCreated(v: View, bundle: Bundle?) {
        super.onViewCreated(v, bundle)
        // The adapter lives only in this method; the downloads observer below keeps the reference
        // that feeds it.
        val adapter = IssueAdapter(R.layout.cell_downloaded_mag, IssueClickHandler(0, this), IssueDisplay.List, false, "downloads")

        (binding!! as FragmentListBinding).recyclerView.adapter = adapter

        // Each emission replaces the whole list through submitList.
        viewModel.downloads.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle, a missing key or a null parcelable all skip the restore.
        if (savedInstanceState?.containsKey("ITEM_TO_DELETE") == true) {
            (savedInstanceState.getParcelable<IssueData>("ITEM_TO_DELETE"))?.let { item ->

                deleteDialog = DeleteDialogHelper(requireContext(), item, MagSelectionListener(this)).also {
                    // The restored prompt gets the current context and a new listener, and is
                    // shown right away.
                    it.promptWithDialog()
                }

            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
