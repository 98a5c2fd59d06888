package unnamed

import androidx.fragment.app.FragmentActivity
import com.telsanex.avengers.ui.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import unnamed.AdsInitializer as DefaultAdvertProvider

/**
 * Builds the block that collects the ads state of this view model for [activity].
 */
internal fun SplashViewModel.loadSplash(activity: FragmentActivity): suspend CoroutineScope.() -> Unit = {
    collectFlow(
        (advertProvider as DefaultAdvertProvider).adsState,
        SplashAdsStateAction(this@loadSplash, activity, null)
    )
}
