/*
 * Lifecycle observer that holds four helpers given to its constructor and a result launcher that
 * the host activity assigns. Its onCreate only calls the default implementation. Its onDestroy
 * clears the stored disposable handle, so the observer keeps no reference to it after the owner is
 * destroyed.
 */
package com.telsanex.avengers.helpers

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.MainThread
import unnamed.AccountHelper
import unnamed.AdsInitializerContract
import unnamed.ConsentConfig
import kotlinx.coroutines.DisposableHandle
import unnamed.LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner
import unnamed.RatingHelper
import androidx.lifecycle.DefaultLifecycleObserver

class MainCreateActionsImpl(
    val accountHelper: AccountHelper,
    val consentHelper: ConsentConfig,
    private val googlePlayHelper: RatingHelper,
    val adsProvider: AdsInitializerContract,
) : DefaultLifecycleObserver {

    private var creationCallback: DisposableHandle? = null

    /** The consent-screen request (CombinedResultContract 3), registered by the host activity in its onCreate. */
    var resultLauncher: ActivityResultLauncher<Any?>? = null

    /**
     * Lifecycle callbacks arrive on the main thread, and this annotation states that requirement.
     */
    @MainThread
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    @MainThread
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        creationCallback = null
    }
}
