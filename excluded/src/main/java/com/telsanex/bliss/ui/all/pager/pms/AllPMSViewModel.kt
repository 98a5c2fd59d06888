package com.telsanex.bliss.ui.all.pager.pms

import androidx.lifecycle.ViewModel

import unnamed.AccountReceiptSender
import androidx.lifecycle.asLiveData
import unnamed.MagazineRepository2

class AllPMSViewModel(
    magazineRepository: MagazineRepository2,
    userRightHelper: AccountReceiptSender,
) : ViewModel() {

    /**
     * Only issues under the "prismashop" key are observed here.
     */
    val magazines = (magazineRepository.observeIssues("prismashop")).asLiveData()

    val userRights = (userRightHelper.rights).asLiveData()
}
