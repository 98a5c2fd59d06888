package com.telsanex.avengers.kiosk.ui.purchased

import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.bliss.helpers.IssueHelper

import unnamed.BlissDB
import unnamed.FlowLiveData
import unnamed.LiveDataFactory
import unnamed.PurchasedIssueFlow
import unnamed.ViewModel

/**
 * Purchased issues are derived from the product ids the in-app helper reports as purchased.
 */
class PurchasedMagViewModel(
    inAppHelper: InAppHelper,
    val blissDB: BlissDB,
    val issueHelper: IssueHelper
) : ViewModel() {
    val purchasedIssues: FlowLiveData =
        LiveDataFactory.asLiveData(PurchasedIssueFlow(4, inAppHelper.purchasedProductIds, this))
}
