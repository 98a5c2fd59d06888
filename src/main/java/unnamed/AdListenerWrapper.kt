/*
 * Adapts interstitial callbacks to one of two targets chosen by kind. For kind 0, each event is
 * logged and recorded on the splash view model: load outcomes set loadingState and trigger
 * refreshState, while display, open failure and close are emitted to interstitialAdState. For
 * other kinds, events go to the waterfall's callback2. A load failure first moves to the next
 * alias and reloads through showInternal, and reports failure only once no alias remains.
 */
package unnamed

import android.util.Log
import android.view.View
import com.telsanex.avengers.ui.splash.SplashViewModel
import tv.zenbetix.adsmanager.common.AdWaterfallInterstitial

/**
 * Ad listener with two owners: kind 0 forwards to the splash view model,
 * any other kind forwards to an ad waterfall interstitial.
 */
class AdListenerWrapper(@JvmField val kind: Int, @JvmField val target: Any?) : InterstitialCallback, InterstitialListener {

    /** Why AdsManager.showInterstitial found no interstitial to show: a load that failed. */
    override fun onError(message: String) = onAdLoadFailure(message)

    override fun onAdLoadSuccess(adView: View?) {
        when (kind) {
            0 -> {
                // Any?.toString turns a null adView into the text null instead of throwing.
                adView.toString()
                Logger.log()
                val viewModel = target as SplashViewModel
                viewModel.loadingState = AdLoadState.SUCCESS
                viewModel.refreshState()
            }

            else -> {
                val interstitial = target as AdWaterfallInterstitial
                // Debug message, not printed
                val message = "AdWaterfall adLoadSuccess for " + interstitial.waterfall.currentAlias()
                // When callback2 is null, the success goes nowhere.
                interstitial.callback2?.onAdLoadSuccess(adView)
            }
        }
    }

    override fun onAdLoadFailure(errorMessage: String?) {
        when (kind) {
            0 -> {
                Logger.log()
                val viewModel = target as SplashViewModel
                viewModel.loadingState = AdLoadState.ERROR
                viewModel.refreshState()
            }

            else -> {
                val interstitial = target as AdWaterfallInterstitial
                val message =
                    "AdWaterfall adLoadFailure for " + interstitial.waterfall.currentAlias() + " message=" + errorMessage
                // Logged only while debug logging is on; the failure is handled the same way
                // either way.
                if (AdsLogger.debugEnabled) {
                    Log.e("AdsManager", message, null)
                }
                val aliases = interstitial.waterfall
                // Example: with aliases A, B and C, failures on A and B each advance the alias and
                // reload. Only the failure on C reaches callback2, and it carries C's error
                // message.
                if (aliases.moveToNextAlias()) {
                    // Debug message, not printed
                    val retryMessage = "AdWaterfall try to load new ad " + aliases.currentAlias()
                    interstitial.showInternal()
                } else {
                    if (AdsLogger.debugEnabled) {
                        Log.e("AdsManager", "AdWaterfall no next alias : call main callback failure", null)
                    }
                    interstitial.callback2?.onAdLoadFailure(errorMessage)
                }
            }
        }
    }

    override fun onAdDisplayed() {
        when (kind) {
            0 -> {
                Logger.log()
                (target as SplashViewModel).interstitialAdState.tryEmit(InterstitialState.DISPLAYED)
            }

            else -> {
                // Forwarded only if the listener also implements InterstitialCallback; otherwise
                // the event is dropped.
                val listener = (target as AdWaterfallInterstitial).callback2
                (listener as? InterstitialCallback)?.onAdDisplayed()
            }
        }
    }

    /**
     * Unlike a load failure, an open failure never advances to another alias; it is only logged
     * and passed on.
     */
    override fun onAdOpenFailed(errorMessage: String?) {
        when (kind) {
            0 -> {
                Logger.log()
                (target as SplashViewModel).interstitialAdState.tryEmit(InterstitialState.ERROR)
            }

            else -> {
                val interstitial = target as AdWaterfallInterstitial
                val message =
                    "AdWaterfall interstitialAdOpenFailure for " + interstitial.waterfall.currentAlias() + " message=" + errorMessage
                if (AdsLogger.debugEnabled) {
                    Log.e("AdsManager", message, null)
                }
                (interstitial.callback2 as? InterstitialCallback)?.onAdOpenFailed(errorMessage)
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> {
                Logger.log()
                (target as SplashViewModel).interstitialAdState.tryEmit(InterstitialState.CLOSED)
            }

            else -> {
                val listener = (target as AdWaterfallInterstitial).callback2
                (listener as? InterstitialCallback)?.onAdClosed()
            }
        }
    }
}
