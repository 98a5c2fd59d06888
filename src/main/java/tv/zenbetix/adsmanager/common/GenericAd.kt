/*
 * Base for ads tied to a LifecycleOwner. show registers the ad as an observer, after which resume,
 * pause and destroy events call the matching public methods, and those methods run the subclass
 * hooks. A resumed flag makes pause and resume idempotent. destroy detaches the observer and drops
 * the lifecycle, so later shows no longer register.
 */
package tv.zenbetix.adsmanager.common

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import unnamed.AdCallback
import unnamed.AdsSdk
import androidx.lifecycle.DefaultLifecycleObserver

abstract class GenericAd(
    val context: Context,
    val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    companion object {
        /**
         * Throws IllegalStateException if AdsSdk is not initialized; otherwise returns the
         * loader's publisherId.
         */
        val loaderId: String
            get() {
                if (!AdsSdk.isInitialized) {
                    throw IllegalStateException("AdsSDK must be initialized before accessing the instance.")
                }

                val adsLoader = AdsSdk.adsLoader
                return adsLoader.publisherId
            }
    }

    @JvmField
    var callback: AdCallback? = null

    // region LifecycleObserver

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        pause()
    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    // endregion

    private var resumed = false
    private var lifecycle: Lifecycle? = lifecycleOwner.lifecycle

    abstract fun destroyInternal()
    abstract fun showInternal()
    abstract fun resumeInternal()
    abstract fun pauseInternal()

    // The base implementation accepts no callback and always clears it.
    open fun setCallback(callback: AdCallback?) {
        this.callback = null
    }

    fun destroy() {
        destroyInternal()
        setCallback(null)
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    fun show() {
        // Removing and then re-adding re-registers the observer, and the lifecycle replays events
        // up to its current state; a resumed owner therefore triggers resume right after
        // showInternal.
        lifecycle?.removeObserver(this)
        showInternal()
        lifecycle?.addObserver(this)
    }

    fun pause() {
        if (!resumed) return
        resumed = false
        pauseInternal()
    }

    fun resume() {
        if (resumed) return
        resumed = true
        resumeInternal()
    }
}
