/*
 * Adds an "x-source-id" header to requests aimed at the API base of the current environment. The
 * source id is resolved first, and all other requests pass on unchanged.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.Response
import okhttp3.Interceptor

class SourceIdInterceptor(
    val environment: BuildEnvironment,
    sourceIdProvider: ApiRetrofitHelper
) : Interceptor {
    val configProvider: ApiRetrofitHelper = sourceIdProvider

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the calling thread until the source id is resolved, on every request,
        // including those that get no header.
        val sourceId = CoroutineLauncher.runBlocking(EmptyCoroutineContext, EnvironmentSetupLambda(this)) as String
        val realChain = chain
        val request = realChain.request()
        val url = request.url.toString()
        val env = this.environment.environment

        return if (url.startsWith(
                when (env) {
                    "staging" -> "https://integration-api.shop.example/integration/"
                    "development" -> "https://dev-api.shop.example/dev/"
                    else -> "https://api.shop.example/prod/"
                }
            )
        ) {
            val builder = request.newBuilder()
            // header replaces any existing value. An incoming "preview" becomes the source id plus
            // "_preview", so "abc" gives "abc_preview".
            builder.header(
                "x-source-id",
                if (request.header("x-source-id") == "preview") "${sourceId}_preview" else sourceId
            )
            realChain.proceed(builder.build())
        } else {
            realChain.proceed(request)
        }
    }
}
