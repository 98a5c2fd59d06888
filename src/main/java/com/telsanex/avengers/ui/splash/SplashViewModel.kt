package com.telsanex.avengers.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AdLoadState
import unnamed.AdsInitializerContract
import unnamed.AdsSdk
import unnamed.BrandSetup
import unnamed.InterstitialState
import unnamed.LoadState
import unnamed.Logger
import unnamed.ObserveSubscriptionState
import unnamed.PendingResult
import unnamed.AdListenerWrapper

@HiltViewModel
class SplashViewModel @Inject constructor(
    val advertProvider: AdsInitializerContract,
    observeSubscriptionState: ObserveSubscriptionState,
    val brandSetup: BrandSetup
) : ViewModel() {

    private var splashJob: Job? = null
    private var timeoutJob: Job? = null
    private var advertJob: Job? = null

    private val _loadState = MutableStateFlow(LoadState.IDLE)
    val loadStateLiveData = _loadState.asLiveData()

    internal var pendingResult :PendingResult? = null

    private val callback = AdListenerWrapper(0, this)

    /** How the splash interstitial's load ended, as [callback] tells it. */
    var loadingState: AdLoadState? = null

    val interstitialAdState = MutableSharedFlow<InterstitialState>(replay = 1)

    /** The splash shown now: each creation's, so the one that a rotation destroyed is not kept. */
    private var splash = WeakReference<SplashActivity>(null)

    /** Once the splash ad's load has ended, with or without an ad, the splash moves on. */
    fun refreshState() {
        if (loadingState != null) {
            _loadState.tryEmit(LoadState.OK)
        }
    }

    /**
     * Starts the loading only once; the SDKs are only loaded when adverts can be shown.
     */
    fun loadOrDelay(activity: SplashActivity) {
        splash = WeakReference(activity)
        // Only the first call, from IDLE, gets past this check; any later call returns without
        // starting anything.
        if (_loadState.value == LoadState.IDLE) {
            _loadState.tryEmit(LoadState.LOADING)
        } else {
            return
        }

        if(advertProvider.canShowReturnInterstitial()) {
            Logger.d()
            // Clears any earlier jobs so that two SDK initializations never run at once.
            cancelJobs()
            pendingResult = null
            // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared, not when
            // the activity is recreated.
            splashJob = viewModelScope.launch {
                // Load SDKs
                advertProvider.initializeSDKS(splash.get() ?: return@launch)
                // Then the return interstitial, once the ads manager has set up its providers; its
                // listener is this model's callback, so the ad's load, or the reason why no ad
                // loads, moves the splash on (refreshState).
                AdsSdk.adsLoader.initJob?.join()
                AdsSdk.adsLoader.showInterstitial(splash.get() ?: return@launch, "interstitialReturn", callback, false, 0)
            }

            // Keep the splash screen displayed for a minimum time
            val minimumDisplayMillis = 1000L
            // After 1000 ms the splash is marked done only if loading has already reached OK;
            // otherwise the activity's observer marks it when OK arrives.
            viewModelScope.launch {
                delay(minimumDisplayMillis)
                if(_loadState.value == LoadState.OK) {
                    splash.get()?.markVisible()
                }
            }

            brandSetup.start()

        } else {
            Logger.d()
            val delayInMillis = 1000L
            // Without adverts, the state becomes OK after 1000 ms, which the activity's observer
            // turns into markVisible.
            viewModelScope.launch {
                delay(delayInMillis)
                _loadState.emit(LoadState.OK)
            }

        }

    }


    private fun cancelJobs() {
        splashJob?.cancel()
        timeoutJob?.cancel()
        advertJob?.cancel()
        splashJob = null
        timeoutJob = null
        advertJob = null
    }

}
