/*
 * A click listener whose behaviour is picked by kind, with target holding the object that kind
 * casts to. Kind 9 opens the all-mags list for a brand. Kind 10 opens subscriptions and records an
 * analytics hit. Kind 12 forwards a section item. Kind 17 starts a connect flow, and kind 18
 * completes an in-app update. Kinds 19 and 24 toggle the reader chrome, kinds 22 and 23 move the
 * reader pager, and the rest delegate to subscription fragments. A target of the wrong type throws
 * ClassCastException.
 */
package unnamed

import android.util.Log
import android.view.View
import com.google.android.play.core.install.InstallException
import com.telsanex.avengers.kiosk.ui.KioskBrandFragment
import com.telsanex.avengers.ui.main.MainActivityImpl
import com.telsanex.bliss.ui.all.AllMags
import com.telsanex.bliss.ui.devices.DeviceListFragment
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import io.purchasely.views.subscriptions.PLYSubscriptionDetailFragment
import io.purchasely.views.subscriptions.PLYSubscriptionsFragment
import io.purchasely.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment

/**
 * Kinds 9, 10, 12, 17, 18, 19, 22, 23, 24, 25, 26 and above of [ClickRouter], moved out of it
 * line for line, with the imports that only they use: no file builds a ClickRouter of these kinds.
 * They reach classes that no file declares (the all-mags navigation helper, a section item, a TOC
 * sheet and link host, Play Core's update service), the reader's page and activity (19, 24) and
 * Purchasely's fragments' obfuscated internals (l0, j0, g0), which its stand-in does not hold. The
 * program builds kinds 6, 13, 14, 15, 20 and 21. Out of the build.
 */
class ClickRouterUnbuiltRoles(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {

    /**
     * Each click reads target afresh, and no state is kept between clicks.
     */
    override fun onClick(view: View) {
        when (this.kind) {
            9 -> {
                val layoutTextValueHost = (this.target as LayoutTextValueHost)
                // A null item means nothing is bound, and the click is ignored.
                val brandItem = (layoutTextValueHost.item) as BrandItem?
                if (brandItem != null) {
                    val holderHandler = (layoutTextValueHost.listener) as IssueClickForwarder
                    val kioskFragment: KioskBrandFragment = holderHandler.fragment
                    // Fails the same way as the fragment when the helper is not injected yet
                    kioskFragment.navigationHelper
                    val root = (kioskFragment.viewBinding!! as FragmentKioskBrandBinding).root
                    // Navigation.findNavController throws IllegalStateException when no
                    // NavController is attached above the root view.
                    val navController = Navigation.findNavController(root)
                    CommonExtensions.navigateToAllMags(navController, AllMags.Target.Brand, brandItem.title, brandItem.brandId)
                }
            }
            10 -> {
                val listener = (this.target as ExpandableClickListener)
                val kioskFragment = ((listener.listener) as IssueClickForwarder).fragment
                // Navigation happens before the analytics hit, so a navigation failure sends no
                // hit.
                SubscriptionNavigation.openSubscription(kioskFragment.findNavController(), SubscriptionOrigin.MAGAZINE)
                kioskFragment.analyticsTracker().send(AnalyticsHit(TrackedScreens.SUBSCRIBE_BUTTON))
            }
            12 -> {
                val section = (this.target as Section)
                val sectionItem = (section.item) as SectionItem?
                if (sectionItem != null) {
                    val sectionListener = section.listener
                    // Both the item and the listener must be non-null before onItemClick runs.
                    if (sectionListener != null) {
                        val itemView = section.itemView
                        sectionListener.onItemClick(itemView, sectionItem)
                    }
                }
            }
            17 -> {
                val equality = (this.target as Equality)
                val host = equality.host
                if (host != null) {
                    val activity = host as MainActivityImpl
                    val accountHelper = activity.accountHelper as BookmarkSyncManager
                    val intentFactory = accountHelper.provider
                    // Request code 42 is what onActivityResult must match to receive the connect
                    // result.
                    activity.startActivityForResult(intentFactory.createConnectIntent(activity, true, null), 42)
                }
                // The dialog is dismissed whether or not a host exists.
                equality.dismiss()
            }
            18 -> {
                val managerHost = (this.target as ManagerHost)
                val packageName = managerHost.context.packageName
                val updateService = managerHost.updateService
                val connection = updateService.connection
                // Without a connection, the error is logged and a task failed with
                // InstallException(-9) is built, and nothing is posted.
                if (connection == null) {
                    val errorArgs = arrayOf<Any?>(-9)
                    // Checking isLoggable at level 6, Log.ERROR, keeps formatting from happening
                    // when the tag is silenced.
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
                    // The connection-level runnable wraps the service call, and both share one
                    // task source. Posting it to the connection's handler moves completeUpdate off
                    // onClick and onto that handler's looper.
                    val serviceCall = UpdateRunnable(updateService, taskSource, taskSource, packageName, 1)
                    val connectionCall = UpdateRunnable(connection, taskSource, taskSource, serviceCall, 2)
                    connection.handler().post(connectionCall)
                }
            }
            19 -> {
                val stringEdit = (this.target as StringEdit)
                val readerListener = (stringEdit.page as ReaderArticleFragment).listener
                // A null listener means the page has no host, and the click does nothing.
                if (readerListener != null) {
                    (readerListener as ReaderActivity).toggleChrome()
                }
            }
            22 -> {
                val linkHost = (this.target as LinkHost)
                val hostHandler = linkHost.callback
                if (hostHandler != null) {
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
                        // On a double page, the spread index is (pageNumber % 2 + pageNumber) / 2,
                        // so page 5 gives 3, page 4 gives 2 and page 1 gives 1. On a single page,
                        // the 1-based page 5 maps to pager index 4.
                        val doublePage = ContextUtils.isDoublePage(readerActivity)
                        val pageNumber = marginValue.pageNumber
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
                    // The sheet closes whenever an item is bound, even if no callback is set.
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
                // Delegates to the fragment's static click helper and passes the clicked view
                // through.
                PLYSubscriptionDetailFragment.l0(this.target as PLYSubscriptionDetailFragment, view)
            }
            26 -> {
                PLYSubscriptionsFragment.j0(this.target as PLYSubscriptionsFragment, view)
            }
            else -> {
                // Any kind not matched above lands here and casts target to the cancellation
                // fragment.
                PLYSubscriptionCancellationTvFragment.g0(this.target as PLYSubscriptionCancellationTvFragment, view)
            }
        }
    }
}
