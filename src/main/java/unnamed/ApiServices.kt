/*
 * Builds one ApolloClient for the configured server and shares it across service objects that are
 * each created lazily. The builder gets an interceptor that adds headers, a ClientPlugin and
 * defaults. It then takes an HTTP client with a 10485760-byte disk cache under api-pmc in the
 * app's cacheDir.
 */
package unnamed

import com.apollographql.apollo3.ApolloClient
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Cache
import com.apollographql.apollo3.network.okHttpClient as httpClient

class ApiServices(
    config: ApiConfig,
    platformApiClientSetup: PlatformApiClientSetup,
) {
    val apolloClient: ApolloClient

    init {
        val context = platformApiClientSetup.app
        val builder = ApolloClient.Builder()
            .apply {
                serverUrl(config.serverUrl)

                // The interceptor is given config.clientId, config.storeId and the user agent
                // string that UserAgentInterceptor computes from the app context.
                addHttpInterceptor(
                    ApiKeyHeaderInterceptor(
                        pmcApiId = config.clientId,
                        pmcApiKey = config.storeId,
                        userAgent = UserAgentInterceptor(context).userAgent,
                    )
                )
                install(ClientPlugin())
            }
            .applyDefaults()

        // Reuse the shared HTTP client when one is provided, otherwise use a plain HTTP cache
        val httpClient = platformApiClientSetup.httpClient
        if (httpClient != null) {
            // newBuilder derives a new client that keeps the shared client's settings and
            // connection pool. The cache set here applies to the new client only, and the shared
            // client is left unchanged.
            val httpClientBuilder = httpClient.newBuilder()
            httpClientBuilder.cache(Cache(File(context.cacheDir, "api-pmc"), 10485760L))
            builder.httpClient(httpClientBuilder.build())
        } else {
            builder.httpCache(File(context.cacheDir, "api-pmc"))
        }

        // apolloClient is assigned here, before the lazy properties below can run, since those
        // only read it on first access.
        apolloClient = builder.build()
    }

    /**
     * Each lazy is synchronized by default, so a service is built once on its first value access
     * and then reused. All of them share one apolloClient.
     */
    val authService: Lazy<AuthApiService> = lazy { AuthApiService(apolloClient) }
    val contentService: Lazy<ContentService> = lazy { ContentService(apolloClient) }
    val userService: Lazy<UserService> = lazy { UserService(apolloClient) }
    val consentService: Lazy<ConsentsService> = lazy { ConsentsService(apolloClient) }
    val catalogService: Lazy<CatalogService> = lazy { CatalogService(apolloClient) }
}

/** The fallback cache: a 10 MiB HTTP cache in [directory], as the shared-client branch sets it. */
private fun ApolloClient.Builder.httpCache(directory: File): ApolloClient.Builder =
    httpClient(OkHttpClient.Builder().cache(Cache(directory, 10485760L)).build())
