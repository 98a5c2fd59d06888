package unnamed

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow

/** The interceptor that ApiServices installs on its Apollo client after the header interceptor. */
class ClientPlugin : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> =
        chain.proceed(request)
}

fun ApolloClient.Builder.install(plugin: ClientPlugin): ApolloClient.Builder = addInterceptor(plugin)

/** The builder as ApiServices set it up: Apollo's own defaults apply to the rest. */
fun ApolloClient.Builder.applyDefaults(): ApolloClient.Builder = this
