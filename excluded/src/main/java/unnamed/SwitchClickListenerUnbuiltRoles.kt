/*
 * Handles a view click by the integer kind set at construction. Each branch casts target and
 * argument to the types its kind expects, so the three constructor values must be built as a
 * matching set, or the click throws ClassCastException. The branches cover: navigating up with a
 * fallback, a snackbar action, a password reset request, magazine issue actions, news links and
 * tags, a tracking switch, block and contact actions, and consent and subscription screens from
 * libraries. Every kind without a branch of its own, including 2, 3 and negative values, takes the
 * last branch.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telsanex.avengers.kiosk.ui.downloaded.DownloadedMagFragment
import com.telsanex.avengers.kiosk.ui.purchased.PurchasedMagFragment
import com.telsanex.avengers.kiosk.ui.purchased.PurchasedMagViewModel
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.avengers.news.detail.item.NewsDetailViewHolder
import com.telsanex.avengers.ui.settings.SettingsFragment
import com.telsanex.contact.ui.ContactActivity
import tv.zenbetix.contact.ui.FormActivity
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import com.sourcepoint.cmplibrary.core.layout.model.ActionButton
import com.sourcepoint.cmplibrary.core.layout.model.ActionButtonKt
import io.purchasely.models.PLYSubscriptionData
import io.purchasely.views.subscriptions.PLYSubscriptionsFragment
import io.purchasely.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment
import io.purchasely.views.subscriptions.tv.PLYSubscriptionDetailTvFragment
import io.purchasely.views.subscriptions.tv.PLYSubscriptionsTvFragment
import com.google.android.material.snackbar.Snackbar

/**
 * The kinds of [SwitchClickListener] that the program does not build, moved out of it line for
 * line: 0, 1 and 4 to 15 and above. Only ReaderSelectionAdapter, which nothing reaches, builds one
 * of them (11); the others reach contact, kiosk, news, settings and Purchasely screens through
 * members they do not have. The program builds kinds 2 and 3 (the account creation form).
 * Out of the build.
 */
class SwitchClickListenerUnbuiltRoles(val kind: Int, val target: Any?, val argument: Any?) {

    fun onClick(view: View) {
        when (kind) {
            0 -> {
                val navigator = target as NavController
                val data = argument as IssueStore2
                NavigationUtils.checkLayout(data.layout)
                navigator.h()
                val session = navigator.r()
                // The fallback runs only when navigator.r() returns false. If
                // data.fallbackListener is null, the click ends with nothing more done.
                if (!session) {
                    val listener = data.fallbackListener as FallbackNavigateUpListener? ?: return
                    listener.onNavigateUp.invoke()
                }
            }
            1 -> {
                val snackbarFactory = target as Snackbar
                val listener = argument as View.OnClickListener
                // The snackbar's own action listener runs first, and the snackbar is dismissed
                // only after it returns. If the listener throws, the dismiss never happens.
                listener.onClick(view)
                snackbarFactory.dismiss()
            }
            4 -> {
                val fragment = target as ResetPasswordFragment
                val binding = argument as ResetPasswordBinding
                val emailEditText = binding.editText
                val editableEmail = emailEditText.text
                // A null Editable ends the click before the view model is reached. An empty string
                // is not stopped here and goes on to the reset job.
                val email = editableEmail?.toString() ?: return
                // A null connector value ends the click. A non-null value of another type throws
                // ClassCastException on this cast.
                val analyticsConnector = fragment.accountConnector.value as EmailAuthConnector? ?: return
                val viewModel = analyticsConnector.accountViewModel()
                CoroutineLauncher.launch(
                    Navigator.scopeOf(viewModel), null, 0,
                    ResetPasswordJob(viewModel, email, null), 3
                )
            }
            5 -> {
                val pictureClickListener = target as IssueViewHolder
                val viewHolder = argument as ClickListener?
                val dataModel = pictureClickListener.item as IssueData? ?: return
                val handler = viewHolder as IssueClickHandler? ?: return
                // The handler's own kind picks the screen. 0 is the downloaded list, 1 is a view
                // model that runs an issue job, and any other value is the purchased list.
                when (handler.kind) {
                    0 -> {
                        val fragment = handler.target as DownloadedMagFragment
                        val context = fragment.requireContext()
                        val listener = DownloadedMagDialogListener(fragment)
                        val dialog = DownloadDialog(
                            context, dataModel, listener
                        )
                        dialog.show()
                        // The fragment keeps the dialog just shown in its field. Each click
                        // overwrites that field with the newest dialog.
                        fragment.deleteDialog = dialog
                    }
                    1 -> {
                        val viewmodel = handler.target as SaveIssueCoroutine
                        CoroutineLauncher.launch(
                            viewmodel.viewModelScope, null, 0,
                            IssueActionJob(dataModel, viewmodel, null), 3
                        )
                    }
                    else -> {
                        val fragment = handler.target as PurchasedMagFragment
                        // Only an explicit true counts as downloaded. A null flag takes the
                        // download path below, the same as false.
                        if (dataModel.downloaded == true) {
                            val context = fragment.requireContext()
                            val clickListener = fragment
                            val dialog = DownloadDialog(
                                context, dataModel, clickListener
                            )
                            dialog.show()
                            fragment.deleteDialogHelper = dialog
                        } else {
                            val vm = fragment.viewModel.value as PurchasedMagViewModel
                            // The issue is posted to the view model's blissDB before any UI work.
                            // The snackbar length 0 is Snackbar.LENGTH_LONG.
                            vm.blissDB.post(dataModel)
                            val activity = fragment.requireActivity()
                            // binding!! throws NullPointerException if the fragment's binding has
                            // been cleared, and by then the issue has already been posted.
                            val binding = fragment.binding!! as androidx.viewbinding.ViewBinding
                            val snack = Snackbar.make(
                                binding.root, R.string.mag_download_will_start, 0
                            )
                            ComposeLambdas.applyStyle(snack)
                            Navigator.showSnackbar(activity, snack)
                        }
                    }
                }
            }
            6 -> {
                val viewHolder = target as NewsDetailViewHolder
                val advert = argument as NewsContentItem
                // Both link kinds hand a URL to LinkOpener with the view holder's listener. The
                // news kind reads the URL from the content's news object; the video kind reads it
                // straight from the slide.
                LinkOpener.open(viewHolder.listener, advert.content.news.url)
            }
            7 -> {
                val viewHolder = target as NewsDetailViewHolder
                val video = argument as Slide
                LinkOpener.open(viewHolder.listener, video.url)
            }
            8 -> {
                val viewHolder = target as NewsDetailViewHolder
                // The holder's listener must be a NewsDetailFragment; any other listener type
                // makes the cast throw ClassCastException.
                val tag = argument as Tag
                (viewHolder.listener as NewsDetailFragment).onTagClick(tag)
            }
            9 -> {
                val fragment = target as SettingsFragment
                val viewHolder = argument as SettingsBinding
                val session = fragment.trackHelper
                // The current state comes from StatsHelper, not from the switch, and the opposite
                // value goes to both trackHelper and AnalyticsHelper. The switch is toggled in
                // either branch so that it shows the new state.
                val isConnected = StatsHelper.isEnabled(view.context)
                if (isConnected) {
                    viewHolder.trackingSwitch.toggle()
                    val navigator = fragment.trackHelper
                    val activity = fragment.requireActivity()
                    navigator.setEnabled(activity, false)
                    fragment.trackHelper
                    AnalyticsHelper.setTrackingEnabled(false)
                } else {
                    viewHolder.trackingSwitch.toggle()
                    val navigator = fragment.trackHelper
                    val activity = fragment.requireActivity()
                    navigator.setEnabled(activity, true)
                    fragment.trackHelper
                    AnalyticsHelper.setTrackingEnabled(true)
                }
            }
            10 -> {
                val blockClickListener = target as BlockClickHandler
                val block = argument as BlockData
                val listener = blockClickListener.listener()
                listener.onBlockClick(block)
            }
            11 -> {
                val editosListClickListener = target as ContactActionViewHolder
                val contactViewHolder = argument as ContactActionListener
                // A view holder with no action ends the click without launching the form.
                val editoId = editosListClickListener.action ?: return
                val activity = contactViewHolder as ContactActivity
                // The action id is written to the static EditoListener.action before the launch,
                // so it is already set when the FormActivity intent goes out.
                EditoListener.action = editoId
                activity.formLauncher.launch(
                    Intent(
                        activity,
                        FormActivity::class.java
                    )
                )
            }
            // Kinds 12 to 15, and the last branch, only cast target and argument to library types.
            // They then pass them, together with the clicked view, to a static member of that
            // library class.
            12 -> {
                val listener = target as Function1<ActionButton, Unit>
                val itemViewWrapper = argument as ActionButton
                ActionButtonKt.a(listener, itemViewWrapper, view)
            }
            13 -> {
                val adapter = target as PLYSubscriptionsFragment.Adapter
                val listener = argument as PLYSubscriptionData
                PLYSubscriptionsFragment.Adapter.a(adapter, listener, view)
            }
            14 -> {
                val adapter = target as PLYSubscriptionCancellationTvFragment.ReasonAdapter
                val listener = argument as PLYSubscriptionCancellationTvFragment.HolderReason
                PLYSubscriptionCancellationTvFragment.ReasonAdapter.b(
                    adapter, listener, view
                )
            }
            15 -> {
                val holder = target as androidx.recyclerview.widget.g
                val adapter = argument as PLYSubscriptionDetailTvFragment.DetailAdapter
                PLYSubscriptionDetailTvFragment.DetailAdapter.b(
                    holder, adapter, view
                )
            }
            else -> {
                val adapter = target as PLYSubscriptionsTvFragment.Adapter
                val listener = argument as PLYSubscriptionData
                PLYSubscriptionsTvFragment.Adapter.a(adapter, listener, view)
            }
        }
    }
}
