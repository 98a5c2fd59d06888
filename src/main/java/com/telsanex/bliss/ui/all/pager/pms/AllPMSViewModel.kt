/*
 * Exposes two LiveData streams to the UI. One is an SQLDelight issue query for the "prismashop"
 * right, re-run on the repository's IO dispatcher each time the query is notified of a change. The
 * other is the receipt sender's rights stream.
 */
package com.telsanex.bliss.ui.all.pager.pms

import androidx.lifecycle.ViewModel

import unnamed.AccountReceiptSender
import androidx.lifecycle.asLiveData
import unnamed.MagazineRepository2
import unnamed.IssueQuery
import unnamed.RowMappers
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList

class AllPMSViewModel(
    magazineRepository: MagazineRepository2,
    userRightHelper: AccountReceiptSender,
) : ViewModel() {

    /**
     * The release years of the issues that hold a "prismashop" right, newest first.
     */
    val magazines = (IssueQuery(magazineRepository.database.issueQueries, "prismashop", RowMappers.TITLE, 1).asFlow().mapToList(magazineRepository.appDispatcher.io)).asLiveData()

    val userRights = (userRightHelper.rights).asLiveData()
}
