package com.telsanex.bliss.billing.subscription.purchasely

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import androidx.lifecycle.ViewModel

class PurchaselyViewModel : ViewModel() {

    /**
     * Private mutable source; callers only see the read-only status below.
     */
    private val mutableStatus: MutableLiveData<StatusPresentationVO> = MutableLiveData()
    val status: LiveData<StatusPresentationVO> = mutableStatus
}
