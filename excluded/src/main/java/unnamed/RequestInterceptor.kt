/*
 * Each instance picks one interception behavior from its integer kind, which is switched on at
 * every intercept call. Kinds outside 0 to 4 forward the request unchanged to the chain.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

import com.apollographql.apollo3.interceptor.ApolloInterceptor

class RequestInterceptor(
    private val kind: Int,
) : ApolloInterceptor {
    override fun intercept(
        request: OperationRequest,
        chain: DataSource2,
    ): Flow<*> = when (this.kind) {
        0 -> Flow3(TokenRefreshFlow(chain, request, null))
        1 -> Flow3(ResponseMergeContinuation(chain, request, null))
        2 -> {
            val preparedRequest = request.prepared()
            LiveDataFactory.validate(preparedRequest)
            chain.proceed(preparedRequest.payload())
        }
        // Only query operations are redirected here. For them, an InterceptorOverride in the
        // request context takes precedence over CounterBase.defaultInterceptor, and every other
        // operation proceeds untouched.
        3 -> if (request.operation is GraphQLQuery<*>) {
            val interceptor = (request.context[InterceptorOverride.key] as InterceptorOverride?)
                ?.interceptor ?: CounterBase.defaultInterceptor
            interceptor.intercept(request, chain)
        } else {
            chain.proceed(request)
        }
        4 -> Flow3(RetryFlow(chain, request, null))
        else -> chain.proceed(request)
    }
}
