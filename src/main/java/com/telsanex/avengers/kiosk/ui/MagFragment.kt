/*
 * Shows one magazine issue, loaded by the issue id from the navigation arguments, with its title,
 * read, buy, download and bookmark actions, and a list of recent issues. Each screen element is
 * fed by observing the view model with the view's lifecycle, while the state manager is attached
 * to that same view. Whether the purchase dialog was open is kept across view recreation, in a
 * field when the fragment instance survives and in the saved bundle when it does not.
 */
package com.telsanex.avengers.kiosk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.bliss.ui.magazine.IssueStateManager
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BaseBindingFragment
import unnamed.FragmentMagazineBinding
import unnamed.FunctionObserver
import unnamed.Issue
import unnamed.IssueDownloader
import unnamed.IssueListConfig
import unnamed.MagFragmentArgs
import unnamed.TitledItem as MagazineReference
import unnamed.MagazineViewModel
import unnamed.MagazineViewModelFactory
import unnamed.PurchaseDialog
import unnamed.PurchaseDialogListener
import unnamed.PurchaseSource
import unnamed.PageOrigin
import unnamed.SwitchingCallback
import unnamed.UserSession
import unnamed.observeOnce
import unnamed.trackPurchaseClick

class MagFragment : BaseBindingFragment<FragmentMagazineBinding>(), PurchaseDialogListener {

    @Inject lateinit var magazineStateManager: IssueStateManager

    @Inject internal lateinit var issuesListInitializer: IssueListConfig

    @Inject lateinit var viewModelFactory: MagazineViewModelFactory

    @Inject lateinit var userSession: UserSession

    @Inject lateinit var issueDownloader: IssueDownloader

    /** The store's billing, through which the purchase dialog buys the issue. */
    @Inject lateinit var purchaseHelper: InAppHelper

    private val navArgs by navArgs<MagFragmentArgs>()
    private val viewModel by viewModels<MagazineViewModel> { viewModelFactory }

    /** The page view of the issue shown, set as its issue arrives (SwitchingCallback kind 24). */
    override var screenData: Lazy<Any?>? = null

    /**
     * Null means nothing to restore. It is set in onDestroyView and cleared once onViewCreated has
     * used it.
     */
    private var purchaseDialogWasShowing: Boolean? = null
    private var purchaseDialog: PurchaseDialog? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMagazineBinding.inflate(inflater, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When no dialog exists, the null-safe check gives false.
        outState.putBoolean(SHOW_PURCHASE_DIALOG_KEY, purchaseDialog?.dialog?.isShowing == true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadMagazine(navArgs.issueId) }

        activity?.findViewById<AppBarLayout>(R.id.appBarLayout)?.setExpanded(true)

        // The state manager gets the view lifecycle owner, so its work follows this view rather
        // than the fragment.
        magazineStateManager.attach(viewModel, viewLifecycleOwner, binding!!.root)

        binding!!.apply {
            downloadButton.setOnClickListener { viewModel.download() }
            bookmarkButton.setOnClickListener { viewModel.addToLibrary() }
            // The cover container and the extract button both open the reader
            val readListener = View.OnClickListener { openReader(it) }
            magContainer.setOnClickListener(readListener)
            btnMagazineReadExtract.setOnClickListener(readListener)
            // While the button reads "Lire" (SwitchingCallback kind 24 sets its word by the issue's right), it opens the reader.
            actionButton.setOnClickListener { if (actionButton.text.toString() == getString(R.string.read_magazine)) openReader(it) else buyMagazine() }
        }

        // The adapter stays local and is filled by the lastIssues observer below.
        val lastIssuesAdapter = issuesListInitializer.initializeRecyclerView(list = binding!!.lastMagsRV)

        viewModel.issue.observe(viewLifecycleOwner) { issue ->
            binding!!.magTitleTV.text = issue.title
            // The root view is made visible only once an issue has arrived.
            view.isVisible = true
        }
        // The issue with its right: its cover, edition, library and download states, and the action
        // that the right allows (read, buy or none).
        viewModel.issueWithRight(navArgs.issueId).observe(viewLifecycleOwner, FunctionObserver(24, SwitchingCallback(24, this, view)::invoke))
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) binding!!.progressPB.show() else binding!!.progressPB.hide()
        }
        viewModel.lastIssues.observe(viewLifecycleOwner) { issues ->
            lastIssuesAdapter.submitList(issues)
            // The section title shows only when there is at least one recent issue.
            binding!!.lastMagsTitleTV.isVisible = issues.isNotEmpty()
        }

        // Shows the purchase dialog again if it was open before the view was recreated
        if (purchaseDialogWasShowing == true || savedInstanceState?.getBoolean(SHOW_PURCHASE_DIALOG_KEY) == true) {
            purchaseDialogWasShowing = null
            // Waits for the first non-null issue, then opens the dialog once. The flag is cleared
            // first, so a later recreation does not reopen it on its own.
            viewModel.issue.observeOnce(viewLifecycleOwner, { it != null }) { showPurchaseDialog(it) }
        }
    }

    /**
     * The fragment's own scope is used, not the view's, so the notice still runs if the view goes
     * away while the reader starts.
     */
    fun openReader(view: View) {
        lifecycleScope.launch { viewModel.onReaderOpened() }
        val context = view.context
        val magazine = MagazineReference(navArgs.issueId, navArgs.magazineId, false)
        context.startActivity(ReaderActivity.newIntent(view.context, magazine, PageOrigin.MAGAZINE))
    }

    /**
     * The click is always tracked. The dialog opens only when the state manager already holds an
     * issue; otherwise nothing more happens.
     */
    fun buyMagazine() {
        trackPurchaseClick(trackingHelper, PurchaseSource.MAGAZINE)
        val manager = magazineStateManager
        manager.issue?.let { issue ->
            // The screen's purchase action is its purchase dialog, whose buy button purchases.
            showPurchaseDialog(issue)
        }
    }

    fun showPurchaseDialog(issue: Issue) {
        val activity = requireActivity()
        // The new dialog replaces any earlier reference, with this fragment as its listener.
        purchaseDialog = PurchaseDialog(activity, issue, this).apply { show() }
    }

    override fun onDestroyView() {
        // Gives null when no dialog was ever created, and false when the dialog is not showing. It
        // is read before the dismiss below.
        purchaseDialogWasShowing = purchaseDialog?.let { it.dialog?.isShowing ?: false }
        purchaseDialog?.dialog?.dismiss()
        purchaseDialog = null
        // Detaching the adapter stops the recycler view from keeping it past the destroyed view.
        binding!!.lastMagsRV.adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Bundle key for whether the purchase dialog was showing when state was saved.
         */
        private const val SHOW_PURCHASE_DIALOG_KEY = "MagFragment.showPurchaseDialog"
    }
}
