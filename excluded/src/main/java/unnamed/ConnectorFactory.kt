/*
 * Builds a new Connector on each invoke by taking the connector, account module and settings from
 * ServiceLocator, then wrapping the Apollo client, a token-based auth interceptor and the content
 * service in a Repository; @JvmField exposes one shared factory as a static field.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ConnectorFactory : Lambda<Connector>(0), Function0<Connector> {
    override fun invoke(): Connector {
        val connector = ServiceLocator.instance().connector() as PMCConnector
        val accountModule = ServiceLocator.instance().accountModule
        val repositoryModule = accountModule.repositoryModule
        val tokenProvider = accountModule.tokenProvider
        // Each cast throws ClassCastException if the module holds another implementation.
        val repository = Repository(
            (repositoryModule.apiServices as ApiServices).apolloClient.value,
            AuthHelpers.createAuthInterceptor(tokenProvider),
            repositoryModule.contentService as ContentService
        )
        val settings = ServiceLocator.instance().appModule.settings
        ServiceLocator.instance()
        return Connector(connector, repository, settings)
    }

    companion object {
        @JvmField
        val instance = ConnectorFactory()
    }
}
