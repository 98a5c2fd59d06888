package com.telsanex.avengers.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import unnamed.UserHelper
import unnamed.UserHelperImpl
import unnamed.UserRepository

class AccountViewModel constructor(
    val userHelper: UserHelper
) : ViewModel() {

    /**
     * Both properties cast userHelper to UserHelperImpl, so any other UserHelper implementation
     * fails with a ClassCastException when the view model is built.
     */
    val loginState = (userHelper as UserHelperImpl).loginState.asLiveData()

    val accountItems = ((userHelper as UserHelperImpl).repository as UserRepository).dataSource.user
        .map { it.toAccountItems() }
        .distinctUntilChanged()
        .asLiveData()
}
