package com.telsanex.bliss.ui.all.pager.pms

import androidx.lifecycle.ViewModel

import unnamed.AccountReceiptSender
import unnamed.LiveDataFactory
import unnamed.MagazineRepository

class AllPMSViewModel(
    magazineRepository: MagazineRepository,
    userRightHelper: AccountReceiptSender,
) : ViewModel() {

    /**
     * Only issues under the "prismashop" key are observed here.
     */
    val magazines = LiveDataFactory.create(magazineRepository.observeIssues("prismashop"))

    val userRights = LiveDataFactory.create(userRightHelper.rights)
}
