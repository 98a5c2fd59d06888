package com.telsanex.bliss.billing.subscription.purchasely

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import androidx.lifecycle.ViewModel
import io.purchasely.ext.Purchasely

class PurchaselyViewModel : ViewModel() {

    /**
     * Private mutable source; callers only see the read-only status below.
     */
    private val mutableStatus: MutableLiveData<StatusPresentationVO> = MutableLiveData()
    val status: LiveData<StatusPresentationVO> = mutableStatus

    /**
     * Starts the Purchasely subscription flow: the paywall of [placementId], when Purchasely gives
     * one, is posted for the placement screen to show. Without a placement nothing is presented.
     */
    fun requireSubscription(context: Context, placementId: String?) {
        placementId ?: return
        Purchasely.presentationViewForPlacement(context, placementId)?.let { mutableStatus.value = StatusPresentationVO(it) }
    }
}
