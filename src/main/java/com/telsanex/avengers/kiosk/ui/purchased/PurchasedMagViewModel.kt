/*
 * Turns the in-app purchases flow into LiveData of purchased issues through PurchasedIssueFlow.
 * issueHelper is public so the fragment can delete issues with it.
 */
package com.telsanex.avengers.kiosk.ui.purchased

import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.bliss.helpers.IssueHelper

import unnamed.DataService
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import unnamed.PurchasedIssueFlow
import androidx.lifecycle.ViewModel

class PurchasedMagViewModel(
    inAppHelper: InAppHelper,
    val blissDB: DataService,
    val issueHelper: IssueHelper
) : ViewModel() {
    val purchasedIssues: LiveData<*> =
        (PurchasedIssueFlow(4, inAppHelper.purchasesFlow, this)).asLiveData()
}
