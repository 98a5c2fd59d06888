/*
 * Routes clicks from many views that share this one listener class to an action picked by an
 * integer code and applied to a target. Each code assumes its own target type. The target is cast
 * on every click, so a code paired with the wrong target throws ClassCastException at click time,
 * not at construction. Most branches call a method on the target; others clear or toggle a text
 * field, navigate, or record an analytics event first. Codes with no branch, such as 9, 10, 12 and
 * 17 to 19, do nothing.
 */
package unnamed

import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.install.InstallException
import com.telsanex.avengers.news.categories.list.CategoryListFragment
import com.telsanex.avengers.ui.account.AvengerLoginFragment
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Shared click listener; [kind] selects the action performed on [target].
 */
class ClickRouter(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {
    /**
     * Runs on each click; the clicked view is used only for navigation and by the branches that
     * pass the click on to another listener or action.
     */
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val canceller = (this.target as Canceller)
                canceller.cancel()
            }
            1 -> {
                val cancelHost = (this.target as CancelHost)
                cancelHost.onCancel()
            }
            2 -> {
                val errorHolder = (this.target as ErrorHolder)
                errorHolder.raiseError()
            }
            3 -> {
                val clearDelegate = (this.target as ClickInterceptor)
                val editText = clearDelegate.editText
                // If the field is unset, nothing is cleared and the state refresh is skipped as
                // well.
                if (editText != null) {
                    editText.text?.clear()
                    clearDelegate.refreshState()
                }
            }
            4 -> {
                val viewHost = (this.target as ViewHost)
                viewHost.handleClick()
            }
            5 -> {
                val passwordDelegate = (this.target as ClickController)
                val editText = passwordDelegate.editText
                if (editText != null) {
                    // The cursor position is read before the transformation is swapped so it can
                    // be put back afterwards; a cursor at 5 is set back to 5.
                    val selectionEnd = editText.selectionEnd
                    val currentText = passwordDelegate.editText
                    // Toggles between hidden and visible password text
                    if (currentText != null && currentText.transformationMethod is PasswordTransformationMethod) {
                        passwordDelegate.editText.transformationMethod = null
                    } else {
                        passwordDelegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative end means there is no selection, so setSelection is skipped
                    // rather than given an invalid index.
                    if (selectionEnd >= 0) {
                        passwordDelegate.editText.setSelection(selectionEnd)
                    }
                    passwordDelegate.refreshState()
                }
            }
            6 -> {
                val fragment = (this.target as CreateAccountFragment)
                val activity = fragment.requireActivity()
                // The event is recorded before the host check, so it is sent even when no login
                // host is set and nothing else happens.
                AnalyticsHelper.trackEvent("account", "create-succeed", "later", "1")
                val host = fragment.loginHost
                if (host != null) {
                    // "Later" closes the sign-in flow from the success page. Without the email
                    // connector the later choice is tracked only.
                    ViewModelScopes.finishFlow((activity as ConnectorHost).controller())
                }
            }
            7 -> {
                val clickDispatcherHost = (this.target as ClickDispatcherHost)
                clickDispatcherHost.validateAndSubmit()
            }
            8 -> {
                // The checked state is flipped through the view itself, so any listener on the
                // check box reacts as it would to a user tap.
                val editState = (this.target as EditState)
                (editState.checkView as CheckBox).toggle()
            }
            11 -> {
                val dataAdapter = (this.target as DataAdapter)
                // Navigation happens first, then the event is recorded through the adapter's
                // tracker.
                Navigation.findNavController(view).navigate(R.id.graph_kiosk, null, null)
                val tracker = dataAdapter.tracker
                tracker.trackEvent("Home", "click", "go to elisa", null)
            }
            13 -> {
                val netManager = (this.target as ActionButtonViewHolder)
                // The bound item may be null or may carry no listener; in either case the click is
                // dropped.
                val baseHost = (netManager.item) as BaseHost?
                if (baseHost != null) {
                    val clickListener = baseHost.listener
                    if (clickListener != null) {
                        clickListener.onClick(view)
                    }
                }
            }
            14 -> {
                val fragment = (this.target as CategoryListFragment)
                val tracker = fragment.trackingHelper
                // The three analytics strings come from resources, so their text can differ per
                // locale; the event is recorded before the subscription screen opens with the home
                // header as its origin.
                val label = fragment.getString(R.string.subscription_analytics_label_home)
                val event = fragment.getString(R.string.subscription_analytics_event_home)
                val value = fragment.getString(R.string.subscription_analytics_value_home)
                tracker.trackEvent(label, event, value, null)
                fragment.advertSlotHelper
                SubscriptionNavigation.openSubscription(fragment.findNavController(), SubscriptionOrigin.HOME_HEADER)
            }
            15 -> {
                val identifyLauncher = (this.target as AvengerLoginFragment)
                val accountHelper = identifyLauncher.userHelper
                val launcher = identifyLauncher.loginLauncher
                val signupServiceBuilder = identifyLauncher.signupServiceBuilder
                val string_pmc_sus_name_pmc_account =
                    identifyLauncher.getString(R.string.pmc_sus_name_pmc_account)
                val string_pmc_sus_interface_button_profile =
                    identifyLauncher.getString(R.string.pmc_sus_interface_button_profile)
                val string_pmc_sus_content_unknown =
                    identifyLauncher.getString(R.string.pmc_sus_content_unknown)
                // The sign-up description is built from three resource strings, then the account
                // flow starts with the login launcher and is marked as coming from the profile.
                val signupService = signupServiceBuilder.createAppInfo(string_pmc_sus_name_pmc_account, string_pmc_sus_interface_button_profile, string_pmc_sus_content_unknown)
                (accountHelper as BookmarkSyncManager).launchAccount(launcher, fromProfile = true, signupService = signupService)
            }
            16 -> {
                val accountFeatureItem = (this.target as AccountFeatureItem)
                // The item's stored action receives the clicked view.
                accountFeatureItem.clickAction.invoke(view)
            }
            20 -> {
                val dataHeader = (this.target as DeviceHolder)
                val device = (dataHeader.item) as DeviceItem?
                if (device != null) {
                    // The holder's listener hands the item to the device list, which opens its sheet.
                    dataHeader.listener.onDeviceClicked(device)
                }
            }
            21 -> {
                // Passes the click unchanged to the wrapped listener.
                val listener = (this.target as View.OnClickListener)
                listener.onClick(view)
            }
        }
    }
}
