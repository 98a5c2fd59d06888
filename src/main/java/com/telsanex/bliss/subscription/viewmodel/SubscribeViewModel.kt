package com.telsanex.bliss.subscription.viewmodel

import androidx.lifecycle.ViewModel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ObserveSubscriptionState
import unnamed.PeriodicRefresher
import unnamed.Subscription

class SubscribeViewModel(
    private val observeSubscriptionState: ObserveSubscriptionState,
) : ViewModel() {

    /**
     * Reads the state through the holder's repository, so it updates whenever the repository's
     * state changes.
     */
    val subscriptionState = (observeSubscriptionState.repository.subscriptionState).asLiveData()

    /**
     * A subscription that the store listed is the account's once the server has it: the account's
     * subscriptions are fetched again, and [subscriptionState] gives what they grant.
     */
    fun saveSubscription(subscription: Subscription) {
        viewModelScope.launch { PeriodicRefresher(observeSubscriptionState.repository)() }
    }
}
