package com.telsanex.avengers.subscription.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsanex.bliss.billing.InAppHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.AppDispatchers
import unnamed.ConnectionChecker
import unnamed.EmptyFlows
import unnamed.Logger
import unnamed.PeriodicRefresher
import unnamed.Subscription
import unnamed.SubscriptionProvider
import kotlinx.coroutines.flow.catch
import androidx.lifecycle.MutableLiveData

@HiltViewModel
class SubscriptionsViewModel @Inject constructor(
    private val apiService: ApiService,
    inAppHelper: InAppHelper,
    appDispatchers: AppDispatchers,
    private val networkInfo: ConnectionChecker,
    private val purchaseHelper: SubscriptionProvider,
    private val refreshSubscriptionState: PeriodicRefresher,
) : ViewModel() {
    private var purchaseJob: Job? = null

    private val initialState = MutableLiveData(EmptyFlows.DEFAULT)
    private val mutableSubscriptions = MutableLiveData<List<Subscription>>()
    val subscriptions: MutableLiveData<List<Subscription>> = mutableSubscriptions

    init {
        // This chain is built but never collected, so no purchase is logged from it.
        inAppHelper.purchases
            .onEach { Logger.debug(it) }
            .catch { Logger.error(it) }
        // Refreshes once when the view model is created; the job is cancelled with viewModelScope
        // when the view model is cleared.
        viewModelScope.launch {
            refreshSubscriptionState()
        }
    }

    fun purchase(
        activity: SubscriptionActivity,
        productId: String,
        prodId: String?,
        offerId: String?,
        eventTrackId: String?,
    ) {
        // Cancels the previous observer so repeated purchases never leave more than one job
        // watching subscription state.
        purchaseJob?.cancel()
        purchaseJob = viewModelScope.launch {
            purchaseHelper.observeSubscriptionState()
        }
        // Argument order differs from this method's parameters: eventTrackId is passed before
        // offerId.
        purchaseHelper.purchase(activity, productId, prodId, eventTrackId, offerId)
    }
}
