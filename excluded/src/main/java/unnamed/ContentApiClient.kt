package unnamed

import java.io.File
import okhttp3.Cache
import com.apollographql.apollo3.api.http.HttpMethod

class ContentApiClient(params: ClientParams) {
    val apolloClient =
        ApiClientBuilder().apply {
            // Queries go out as GET, so responses can be stored by the HTTP cache configured
            // below.
            serverUrl("https://api-content.example/graphql")
            httpMethod(HttpMethod.Get)
            normalizedCache(CacheFactory())
            defaultCacheHeaders(CacheHeaders())

            // The 10 MiB disk cache (10 * 1024 * 1024 bytes) is attached only when a call factory
            // is supplied; otherwise no HTTP cache is set.
            params.callFactory?.let { cf ->
                callFactory(
                    cf.newBuilder().apply { cache(Cache(File(params.context.cacheDir, "api-content"), 10L * 1024 * 1024)) }.build()
                )
            }
        }.build()
}
