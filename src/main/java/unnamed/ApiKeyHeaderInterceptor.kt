/*
 * Adds the app id, API key, JSON content type, API version and, when one is given, user agent
 * headers to each outgoing request that lacks the app id header.
 */
package unnamed

import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptorChain

internal class ApiKeyHeaderInterceptor(
    private val pmcApiId: String,
    private val pmcApiKey: String,
    private val userAgent: String?,
) : HttpInterceptor {
    /**
     * The interceptor holds no resources, so dispose does nothing.
     */
    override fun dispose() {}

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val newRequest =
            if (request.headers.any { header -> header.name == PMC_APP_ID_HEADER }) {
                request
            } else {
                request.newBuilder().apply {
                    addHeader(PMC_APP_ID_HEADER, pmcApiId)
                    addHeader(API_KEY_HEADER, pmcApiKey)
                    addHeader(CONTENT_TYPE_HEADER, CONTENT_TYPE_VALUE)
                    addHeader(API_VERSION_HEADER, API_VERSION_VALUE)
                    // A null userAgent adds no header at all.
                    userAgent?.also { addHeader(USER_AGENT_HEADER, it) }
                }.build()
            }

        return chain.proceed(newRequest)
    }

    private companion object {
        private const val PMC_APP_ID_HEADER = "x-pmc-app-id"
        private const val API_KEY_HEADER = "x-api-key"
        private const val CONTENT_TYPE_HEADER = "Content-Type"
        private const val CONTENT_TYPE_VALUE = "application/json"
        private const val API_VERSION_HEADER = "x-api-version"
        private const val API_VERSION_VALUE = "2021040701"
        private const val USER_AGENT_HEADER = "x-user-agent"
    }
}
