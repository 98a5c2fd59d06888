/*
 * Shows purchased issues in a list and lets the user delete one through a confirmation dialog. The
 * view model's purchasedIssues LiveData feeds an IssueAdapter. A pending delete prompt survives
 * recreation: its item is saved while the dialog is showing, and the dialog is rebuilt from it in
 * onViewStateRestored.
 */
package com.telsanex.avengers.kiosk.ui.purchased

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.telsanex.kiosque.tvgrandeschaines.R

import unnamed.BaseListFragment
import unnamed.CacheSupplier
import unnamed.DeleteDialogHelper
import unnamed.FragmentListBinding
import unnamed.IssueAdapter
import unnamed.IssueClickListener
import unnamed.IssueData
import unnamed.IssueDiffCallback
import unnamed.IssueClickHandler
import unnamed.IssueDisplay
import com.telsanex.bliss.helpers.IssueHelper as IssueManager
import unnamed.MagListener

class PurchasedMagFragment : BaseListFragment<IssueAdapter>(), MagListener {
    lateinit var issueManager: IssueManager
    override val emptyMessageRes = R.string.no_purchased_mag
    val viewModel: PurchasedMagViewModel by viewModels<PurchasedMagViewModel>()
    var deleteDialogHelper: DeleteDialogHelper? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextLazy = lazy(CacheSupplier(context, 6))
    }

    /**
     * The item is saved only while its dialog is on screen, so a dismissed or never-opened prompt
     * does not reappear after rotation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val helper = deleteDialogHelper
        if (helper != null) {
            val dialog = helper.dialog
            if (dialog != null && dialog.isShowing) {
                outState.putParcelable("ITEM_TO_DELETE", helper.itemToDelete)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up RecyclerView and its adapter.
        val mMagAdapter = IssueAdapter(R.layout.cell_purchased_mag, IssueClickHandler(2, this), IssueDisplay.List, false, "purchased")
        (binding!! as FragmentListBinding).recyclerView.adapter = mMagAdapter

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // adapter built above is never updated after its view is gone.
        viewModel.purchasedIssues
            .observe(
                viewLifecycleOwner,
                { mags ->
                    mMagAdapter.submitList(mags as List<Any>?)
                }
            )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Rebuilds the helper with the restored item and reopens the prompt. Keeping it in
        // deleteDialogHelper lets the next save find the dialog again.
        if (savedInstanceState != null && savedInstanceState.containsKey("ITEM_TO_DELETE")) {
            savedInstanceState.getParcelable<IssueData>("ITEM_TO_DELETE")
                ?.let { item ->
                    val helper = DeleteDialogHelper(requireContext(), item, this)
                    helper.promptWithDialog()
                    deleteDialogHelper = helper
                }
        }
    }

    /**
     * Deletion is delegated to the IssueHelper held by the view model rather than done in the
     * fragment.
     */
    override fun onDeleteMag(mag: IssueData) {
        viewModel.issueHelper.deleteIssue(mag)
    }
}
