/*
 * Feeds each consent value to a new LoadedProvidersCollector, and does nothing unless consentInfo
 * is a ConsentManager.
 */
package unnamed

class StateCollector(private val amazonistManager: AdsManager) {
    suspend fun collectConsentState() {
        (amazonistManager.consentInfo as? ConsentManager)?.consentFlow?.collect { LoadedProvidersCollector(amazonistManager)(it) }
    }
}
