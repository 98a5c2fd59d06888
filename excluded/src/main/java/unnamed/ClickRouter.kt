package unnamed

import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.install.InstallException
import com.telsanex.avengers.kiosk.ui.KioskBrandFragment
import com.telsanex.avengers.news.categories.list.CategoryListFragment
import com.telsanex.avengers.ui.account.AvengerLoginFragment
import com.telsanex.avengers.ui.main.MainActivityImpl
import com.telsanex.bliss.ui.all.AllMags
import com.telsanex.bliss.ui.devices.DeviceListFragment
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import io.purchasely.views.subscriptions.PLYSubscriptionDetailFragment
import io.purchasely.views.subscriptions.PLYSubscriptionsFragment
import io.purchasely.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment

/**
 * Shared click listener; [kind] selects the action performed on [target].
 */
class ClickRouter(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {
    /**
     * Dispatches on kind; every branch casts target unchecked, so a kind paired with the wrong
     * target type throws ClassCastException at click time, not when the listener is built.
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
            // Does nothing when the field is absent; refreshState runs only after an actual clear.
            3 -> {
                val clearDelegate = (this.target as ClickInterceptor)
                val editText = clearDelegate.editText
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
                    // Captured before swapping the transformation method, because changing it can
                    // move the caret; restored below so the cursor stays where the user left it.
                    val selectionEnd = editText.selectionEnd
                    val currentText = passwordDelegate.editText
                    // Toggles between hidden and visible password text
                    if (currentText != null && currentText.transformationMethod is PasswordTransformationMethod) {
                        passwordDelegate.editText.transformationMethod = null
                    } else {
                        passwordDelegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and setSelection would
                    // reject a negative index.
                    if (selectionEnd >= 0) {
                        passwordDelegate.editText.setSelection(selectionEnd)
                    }
                    passwordDelegate.refreshState()
                }
            }
            6 -> {
                val fragment = (this.target as CreateAccountFragment)
                val intentFactory = AccountComponents.intentFactory()
                val activity = fragment.requireActivity()
                // Cast runs for its check only; the result is not used afterwards.
                val creationTracker = intentFactory.creationTracker as AccountCreationTracker
                AnalyticsHelper.trackEvent("account", "create-succeed", "later", "1")
                val host = fragment.findHost()
                if (host != null) {
                    val viewModel = host.creationViewModel()
                    // Without a host no view model exists, so the later choice is tracked but not
                    // persisted.
                    CoroutineLauncher.launch(CommonExtensions.viewModelScope(viewModel), null, 0, LaterChoiceTask(viewModel, null), 3)
                }
            }
            7 -> {
                val clickDispatcherHost = (this.target as ClickDispatcherHost)
                clickDispatcherHost.validateAndSubmit()
            }
            8 -> {
                val editState = (this.target as EditState)
                (editState.checkView as CheckBox).toggle()
            }
            9 -> {
                val layoutTextValueHost = (this.target as LayoutTextValueHost)
                val brandItem = (layoutTextValueHost.item) as BrandItem?
                if (brandItem != null) {
                    val holderHandler = (layoutTextValueHost.listener) as IssueClickForwarder
                    val kioskFragment: KioskBrandFragment = holderHandler.fragment
                    // Fails the same way as the fragment when the helper is not injected yet
                    kioskFragment.navigationHelper
                    // viewBinding is asserted non-null; a click after the view is destroyed throws
                    // here.
                    val root = (kioskFragment.viewBinding!! as FragmentKioskBrandBinding).root
                    val navController = Navigation.findNavController(root)
                    CommonExtensions.navigateToAllMags(navController, AllMags.Target.Brand, brandItem.title, brandItem.brandId)
                }
            }
            10 -> {
                val listener = (this.target as ExpandableClickListener)
                val kioskFragment = ((listener.listener) as IssueClickForwarder).fragment
                SubscriptionNavigation.openSubscription(kioskFragment.findNavController(), SubscriptionOrigin.MAGAZINE)
                kioskFragment.analyticsTracker().send(AnalyticsHit(TrackedScreens.SUBSCRIBE_BUTTON))
            }
            11 -> {
                val dataAdapter = (this.target as DataAdapter)
                // Navigates from the clicked view itself, so it works wherever the view sits in
                // the NavHost tree.
                Navigation.findNavController(view).navigate(R.id.graph_kiosk, null, null)
                val tracker = dataAdapter.tracker
                tracker.trackEvent("Home", "click", "go to elisa", null)
            }
            12 -> {
                val section = (this.target as Section)
                // Unbound rows carry a null item and are ignored, as are rows with no listener.
                val sectionItem = (section.item) as SectionItem?
                if (sectionItem != null) {
                    val sectionListener = section.listener
                    if (sectionListener != null) {
                        val itemView = section.itemView
                        sectionListener.onItemClick(itemView, sectionItem)
                    }
                }
            }
            13 -> {
                val netManager = (this.target as ActionButtonViewHolder)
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
                val label = fragment.getString(R.string.subscription_analytics_label_home)
                val event = fragment.getString(R.string.subscription_analytics_event_home)
                val value = fragment.getString(R.string.subscription_analytics_value_home)
                tracker.trackEvent(label, event, value, null)
                // Read for its side effect of failing early when the helper is not set, before
                // opening the subscription screen.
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
                val signupService = signupServiceBuilder.createAppInfo(string_pmc_sus_name_pmc_account, string_pmc_sus_interface_button_profile, string_pmc_sus_content_unknown)
                (accountHelper as BookmarkSyncManager).launchAccount(launcher, fromProfile = true, signupService = signupService)
            }
            16 -> {
                val accountFeatureItem = (this.target as AccountFeatureItem)
                accountFeatureItem.clickAction.invoke(view)
            }
            17 -> {
                val equality = (this.target as Equality)
                val host = equality.host
                if (host != null) {
                    val activity = host as MainActivityImpl
                    val accountHelper = activity.accountHelper as BookmarkSyncManager
                    val intentFactory = accountHelper.provider
                    // Request code 42 must match what the activity checks in its result handling;
                    // the dialog is dismissed whether or not a host exists.
                    activity.startActivityForResult(intentFactory.createConnectIntent(activity, true, null), 42)
                }
                equality.dismiss()
            }
            18 -> {
                val managerHost = (this.target as ManagerHost)
                val packageName = managerHost.context.packageName
                val updateService = managerHost.updateService
                val connection = updateService.connection
                // With no service connection the update cannot complete; -9 is passed as the
                // install error code and the error is logged only if the PlayCore tag allows error
                // level (6).
                if (connection == null) {
                    val errorArgs = arrayOf<Any?>(-9)
                    val loggable = Log.isLoggable("PlayCore", 6)
                    val logger = UpdateService.logger
                    if (loggable) {
                        Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", errorArgs))
                    }
                    UpdateTasks.forException(InstallException(-9))
                } else {
                    val packageArgs = arrayOf<Any?>(packageName)
                    UpdateService.logger.info("completeUpdate(%s)", packageArgs)
                    val taskSource = UpdateTaskSource()
                    // The last argument selects the runnable variant: 1 performs the service call,
                    // 2 wraps it so it runs on the connection's handler thread.
                    val serviceCall = UpdateRunnable(updateService, taskSource, taskSource, packageName, 1)
                    val connectionCall = UpdateRunnable(connection, taskSource, taskSource, serviceCall, 2)
                    connection.handler().post(connectionCall)
                }
            }
            19 -> {
                val stringEdit = (this.target as StringEdit)
                val readerListener = (stringEdit.page as ReaderArticleFragment).listener
                if (readerListener != null) {
                    (readerListener as ReaderActivity).toggleChrome()
                }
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
                val listener = (this.target as View.OnClickListener)
                listener.onClick(view)
            }
            22 -> {
                val linkHost = (this.target as LinkHost)
                val hostHandler = linkHost.callback
                if (hostHandler != null) {
                    // Read at click time rather than bind time so the position stays correct after
                    // the list is changed.
                    val position = linkHost.bindingAdapterPosition
                    val readerActivity = hostHandler.activity
                    (readerActivity.binding() as NetRoot).pager.showPage(position, true)
                }
            }
            23 -> {
                val pageRef = (this.target as PageRef)
                val marginValue = (pageRef.item) as MarginValue?
                if (marginValue != null) {
                    val adapterPosition = pageRef.adapterPosition
                    val tocSheet = (pageRef.tocListener.fragment) as TocSheet
                    val hostHandler = tocSheet.callback
                    if (hostHandler != null) {
                        val readerActivity = hostHandler.activity
                        val doublePage = ContextUtils.isDoublePage(readerActivity)
                        val pageNumber = marginValue.pageNumber
                        // Which pager index to show depends on the layout, since double-page mode
                        // maps pages to spreads.
                        if (doublePage) {
                            val binding = readerActivity.binding() as NetRoot
                            // In double-page mode two pages share one pager position
                            val spreadIndex = (pageNumber % 2 + pageNumber) / 2
                            binding.pager.showPage(spreadIndex, true)
                        } else {
                            (readerActivity.binding() as NetRoot).pager.showPage(pageNumber - 1, true)
                        }
                        (readerActivity.binding() as NetRoot).thumbnails.showPage(adapterPosition, true)
                    }
                    // Dismissed even when no host handler exists, so the sheet never stays open
                    // after a tap.
                    tocSheet.dismiss()
                }
            }
            24 -> {
                val readerPage = (this.target as ReaderArticleFragment)
                val readerListener = readerPage.listener
                if (readerListener != null) {
                    (readerListener as ReaderActivity).toggleChrome()
                }
            }
            25 -> {
                PLYSubscriptionDetailFragment.l0(this.target as PLYSubscriptionDetailFragment, view)
            }
            26 -> {
                PLYSubscriptionsFragment.j0(this.target as PLYSubscriptionsFragment, view)
            }
            else -> {
                // The fallback catches every kind above 26; a stray kind value ends in a
                // ClassCastException here.
                PLYSubscriptionCancellationTvFragment.g0(this.target as PLYSubscriptionCancellationTvFragment, view)
            }
        }
    }
}
