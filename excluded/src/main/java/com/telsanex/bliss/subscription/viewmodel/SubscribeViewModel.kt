package com.telsanex.bliss.subscription.viewmodel

import androidx.lifecycle.ViewModel

import unnamed.LiveDataFactory
import unnamed.ScheduledTaskHolder

class SubscribeViewModel(
    observeSubscriptionState: ScheduledTaskHolder,
) : ViewModel() {

    /**
     * Reads the state through the holder's repository, so it updates whenever the repository's
     * state changes.
     */
    val subscriptionState = LiveDataFactory.create(observeSubscriptionState.repository.subscriptionState)
}
