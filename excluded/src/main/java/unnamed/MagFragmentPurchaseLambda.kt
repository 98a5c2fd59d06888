/*
 * Wraps the fragment's purchase events in a SwitchFlow and collects them into an IssueReportAction
 * bound to that fragment.
 */
package unnamed

import com.telsanex.avengers.kiosk.ui.MagFragment

suspend fun purchaseMagazine(magFragment: MagFragment) {
    val purchaseHelper = magFragment.purchaseHelper
    val iterator = SwitchFlow(purchaseHelper.purchaseEvents, 8)
    val fw = IssueReportAction(8, magFragment)
    iterator.collect(fw)
}
