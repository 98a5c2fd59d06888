/*
 * Builds one Apollo client for the content GraphQL endpoint. It sends operations with HTTP GET,
 * keeps answers in an in-memory normalized cache and sends no cache headers by default. If the
 * params carry an OkHttp client, a copy of it with a 10 MiB (10,485,760-byte) disk cache in the
 * app's cache directory becomes the call factory.
 */
package unnamed

import java.io.File
import okhttp3.Cache
import com.apollographql.apollo3.api.http.HttpMethod
import android.content.Context
import okhttp3.OkHttpClient
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpCallFactory as callFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.cache.normalized.cacheHeaders as defaultCacheHeaders
import com.apollographql.apollo3.cache.normalized.api.CacheHeaders
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory

class ContentApiClient(params: ClientParams) {
    // The repository's form: the client key and endpoint of its config are not read by this client.
    constructor(context: Context, callFactory: OkHttpClient, clientKey: String, apiEndpoint: String) : this(ClientParams(context, callFactory))

    val apolloClient =
        ApolloClient.Builder().apply {
            serverUrl("https://api-content.example/graphql")
            httpMethod(HttpMethod.Get)
            normalizedCache(MemoryCacheFactory())
            defaultCacheHeaders(CacheHeaders.NONE)

            // With no call factory in the params, Apollo's default HTTP engine is used and no disk
            // cache is set.
            params.callFactory?.let { cf ->
                callFactory(
                    cf.newBuilder().apply { cache(Cache(File(params.context.cacheDir, "api-content"), 10L * 1024 * 1024)) }.build()
                )
            }
        }.build()

    val client: ApolloClient
        get() = apolloClient
}
