/*
 * Apollo HTTP interceptor chain where proceed calls the interceptor at index with a chain one step
 * further, so interceptors run in list order.
 */
package unnamed

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptorChain

class InterceptorChain(
    private val index: Int,
    private val interceptors: List<HttpInterceptor>,
) : HttpInterceptorChain {
    override suspend fun proceed(request: HttpRequest): HttpResponse {
        // Throws IllegalStateException if proceed goes past the last interceptor.
        check(this.index < this.interceptors.size)
        val result = this.interceptors[this.index].intercept(
            request,
            InterceptorChain(this.index + 1, this.interceptors),
        )
        return result
    }
}
