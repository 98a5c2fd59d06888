/*
 * Reads the environment config through the owner's configProvider and inspects the environment
 * name and key store before returning.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class EnvironmentSetupLambda(
    val owner: SourceIdInterceptor,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val config = (owner.configProvider as ApiRetrofitHelper).environmentConfig as EnvironmentConfig
        val environment = config.environment
        val isStaging = environment == "staging"
        val keyStore = config.keyStore
        // Only an environment other than staging or development casts keyStore to DefaultKeyStore,
        // so there a different key store type throws ClassCastException.
        if (isStaging) {
            keyStore.javaClass
        } else if (environment == "development") {
            keyStore.javaClass
        } else {
            (keyStore as DefaultKeyStore).javaClass
        }
        // Every environment currently resolves to the same key.
        return "YOUR_API_KEY"
    }
}
