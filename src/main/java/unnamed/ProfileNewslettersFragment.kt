/*
 * Shows the account's newsletter brands in a list driven by NewslettersViewModel and handles the
 * sign-in and relogin paths around it. onViewCreated binds the layout, feeds brand updates to the
 * adapter, toggles the progress and empty views from the loading flag, puts messages into the
 * empty view, then tracks the screen. A relogin dialog that was showing is recorded in the saved
 * state and showReloginDialog is called again when the view state is restored. The binding is held
 * only between onViewCreated and onDestroyView.
 */
package unnamed

import androidx.appcompat.app.AlertDialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.telsanex.kiosque.tvgrandeschaines.R

open class ProfileNewslettersFragment : Fragment(R.layout.pmc_newsletters_fragment), NavigatorHolder, ScrollCallbacks {
    final override var scrollController: Snackbar? = null
    final override var reloginDialog: AlertDialog? = null

    val viewModel by viewModels<NewslettersViewModel> {
        NewslettersViewModel.Factory
    }

    var binding: ProfileNewslettersBinding? = null

    final override fun openProfile() {
        // Inside a ProfileNavigator parent, sign-in goes through its AuthFlowController, and the
        // cast assumes that parent is also a ProfileHost; otherwise a connect intent from the
        // service holder starts a new activity.
        if (parentFragment is ProfileNavigator) {
            val navigator = parentFragment as ProfileNavigator
            (navigator as ProfileHost).controller.get<AuthFlowController>()?.showSignIn(true)
        } else {
            val session = ServiceHolder.instance!!
            val context = requireContext()
            context.startActivity(session.createConnectIntent(context, true, null))
        }
    }

    final override fun onScrollText(content: ScrollView, message: CharSequence) {
        ComposableLambdaFactory.showMessage(this, content, message)
    }

    final override fun onScrollPosition(content: ScrollView, status: Int) {
        ComposableLambdaFactory.showStatus(this, content, status)
    }

    fun showReloginDialog(context: Context) {
        ReloginDialogs.show(this, context)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a dialog that exists and is currently showing sets the flag to true.
        outState.putBoolean("SAVE_STATE_REQUEST_RELOGIN", reloginDialog?.isShowing == true)
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val context = requireContext()
        // restore relogin dialog
        savedInstanceState?.let {
            if (it.getBoolean("SAVE_STATE_REQUEST_RELOGIN")) {
                showReloginDialog(context)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val _binding = ProfileNewslettersBinding.bind(view)
        binding = _binding

        val adapter = NewsletterBrandAdapter(ListActionHandler(this))

        viewModel.brands.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        binding?.rvBrands?.apply {
            itemAnimator = null
            this.adapter = adapter
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding?.progress?.isVisible = loading
            // The empty view appears only when loading has finished and the adapter holds no
            // items, so an empty list seen mid-load stays hidden.
            binding?.tvEmpty?.isVisible = !loading && adapter.itemCount == 0
        }

        viewModel.message.observe(viewLifecycleOwner) { message ->
            binding?.tvEmpty?.text = message
        }

        val session = AppSession.instance()
        val activity = requireActivity()
        session.tracker.trackScreen(ScreenEvent("account/newsletters", null, null, activity))
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops holding the destroyed view; the ?. calls above make
        // callbacks without a binding do nothing.
        binding = null
    }
}
