package unnamed

import android.view.View

/** Told whether an ad loaded, with the ad's view, or why it failed. */
interface AdCallback {
    fun onAdLoadSuccess(view: View?)

    fun onAdLoadFailure(errorMessage: String?)
}
