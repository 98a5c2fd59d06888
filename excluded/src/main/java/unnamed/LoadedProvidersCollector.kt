/*
 * Passes the given consent state to the consent handler of every loaded provider that has one, and
 * does nothing until the owner is initialized.
 */
package unnamed

class LoadedProvidersCollector(private val owner: AdsManager) {
    suspend operator fun invoke(scope: ConsentData) {
        if (owner.isInitialized()) {
            val loadedProviders = owner.loadedProviders
                .values
                .filter { it.isLoaded }

            loadedProviders
                .mapNotNull { it.consentHandler }
                .forEach { it.onConsentChanged(scope.consentState) }
        }
    }
}
