/*
 * Flow collector that acts only on a true value. It shows an interstitial through the AdsManager,
 * passing the stored activity, alias, container, retry flag and delay. False values are ignored.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import unnamed.InterstitialListener as AdContainer
import kotlinx.coroutines.cancel
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

class AdLoadCollector(
    alias: String,
    loader: AdsManager,
    activity: FragmentActivity,
    container: AdContainer,
    allowRetry: Boolean,
    delayMillis: Long,
    coroutineScope: CoroutineScope
) : FlowCollector<Boolean> {
    val activity: FragmentActivity
    val allowRetry: Boolean
    val alias: String
    val container: AdContainer
    val coroutineScope: CoroutineScope
    val delayMillis: Long
    val loader: AdsManager

    init {
        this.alias = alias
        this.loader = loader
        this.activity = activity
        this.container = container
        this.allowRetry = allowRetry
        this.delayMillis = delayMillis
        this.coroutineScope = coroutineScope
    }

    override suspend fun emit(value: Boolean) {
        // False values do nothing, so collection keeps waiting for the first true.
        if (value) {
            loader.showInterstitial(
                activity,
                alias,
                container,
                allowRetry,
                delayMillis
            )
            // Cancels the scope given at construction right after the first interstitial request.
            // Where the flow is collected in that scope, this ends the collection, so later true
            // values show nothing more.
            coroutineScope.cancel()
        }
    }
}
