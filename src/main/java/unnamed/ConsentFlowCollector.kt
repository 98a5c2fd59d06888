package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Collects ConsentManager's consent flow for AdsInitializer.launchInit: a consent change that the ad
 * manager does not reflect yet runs AdsInitializer.updateAdsEnabled. The flow replays its last
 * value to the collection that updateAdsEnabled relaunches, which then finds nothing to change.
 */
class ConsentFlowCollector(
    private val initializer: AdsInitializer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : FlowCollector<ConsentData> {
    override suspend fun emit(value: ConsentData) {
        val adsManager = initializer.getAdsLoader() ?: return
        // The same rule as updateAdsEnabled, read from the same consent reader.
        val adFree = !initializer.consentReader.consentState.isAnswered() || initializer.manualMode
        if (adsManager.adFree != adFree) AdsInitializer.updateAdsEnabled(initializer)
    }
}
