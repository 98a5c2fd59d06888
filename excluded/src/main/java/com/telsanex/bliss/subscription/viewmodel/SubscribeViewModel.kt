package com.telsanex.bliss.subscription.viewmodel

import androidx.lifecycle.ViewModel

import androidx.lifecycle.asLiveData
import unnamed.ObserveSubscriptionState

class SubscribeViewModel(
    observeSubscriptionState: ObserveSubscriptionState,
) : ViewModel() {

    /**
     * Reads the state through the holder's repository, so it updates whenever the repository's
     * state changes.
     */
    val subscriptionState = (observeSubscriptionState.repository.subscriptionState).asLiveData()
}
