package com.telsanex.avengers.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import unnamed.AccountHelper
import unnamed.BookmarkSyncManager
import unnamed.ServiceHolder
import unnamed.toAccountItems

class AccountViewModel constructor(
    val userHelper: AccountHelper
) : ViewModel() {

    /**
     * Both properties cast userHelper to BookmarkSyncManager, so any other AccountHelper implementation
     * fails with a ClassCastException when the view model is built.
     */
    val loginState = (userHelper as BookmarkSyncManager).loginState.asLiveData()

    val accountItems = ((userHelper as BookmarkSyncManager).pmc as ServiceHolder).accountStore.expiryFlow
        .map { it.toAccountItems() }
        .distinctUntilChanged()
        .asLiveData()
}
