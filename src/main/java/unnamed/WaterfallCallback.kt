package unnamed

import android.util.Log
import android.view.View
import tv.zenbetix.adsmanager.common.AdWaterfallBanner

/**
 * Callback that the banner waterfall hands each ad it shows: a loaded ad is reported to the
 * banner's own callback, a failed one makes the waterfall try the next alias, and the banner's
 * callback hears of the failure only once no alias is left.
 */
class WaterfallCallback(private val banner: AdWaterfallBanner) : AdCallback {

    override fun onAdLoadSuccess(view: View?) {
        if (AdsLogger.debugEnabled) {
            Log.d("AdsManager", "AdWaterfall adLoadSuccess for " + banner.waterfall.currentAlias())
        }
        banner.callback?.onAdLoadSuccess(view)
    }

    override fun onAdLoadFailure(errorMessage: String?) {
        if (AdsLogger.debugEnabled) {
            Log.e("AdsManager", "AdWaterfall adLoadFailure for " + banner.waterfall.currentAlias() + " message=" + errorMessage)
        }
        if (banner.waterfall.moveToNextAlias()) {
            banner.showInternal()
        } else {
            banner.callback?.onAdLoadFailure(errorMessage)
        }
    }
}
