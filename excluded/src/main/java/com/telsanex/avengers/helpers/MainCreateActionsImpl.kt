package com.telsanex.avengers.helpers

import androidx.annotation.MainThread
import unnamed.AccountHelper
import unnamed.AdsInitializerContract
import unnamed.ConsentConfig
import unnamed.Disposable
import unnamed.LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner
import unnamed.RatingHelper
import androidx.lifecycle.DefaultLifecycleObserver as Trackable

class MainCreateActionsImpl(
    private val accountHelper: AccountHelper,
    private val consentHelper: ConsentConfig,
    private val googlePlayHelper: RatingHelper,
    private val adsProvider: AdsInitializerContract,
) : LifecycleCallbacks, Trackable {

    /**
     * Only ever cleared here; onDestroy drops the reference so nothing outlives the owner.
     */
    private var creationCallback: Disposable? = null

    @MainThread
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    @MainThread
    override fun onDestroy(owner: LifecycleOwner) {
        // Cleared after the superclass call, once the owner is being destroyed.
        super.onDestroy(owner)

        creationCallback = null
    }
}
