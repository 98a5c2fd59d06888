package unnamed

import com.apollographql.apollo3.exception.ApolloCompositeException
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun FlowCollector2.fallbackFetch(
    upstream: FetchSource,
    request: QueryRequest
) {
    // Each cell keeps the error caught in one attempt, so both can be reported if the retry yields
    // nothing.
    val cacheMissException = StateCell()
    val networkException = StateCell()

    // emit the first attempt, keeping its error instead of rethrowing it
    emitAll(CatchingFlow(upstream.fetch(request), ErrorCapture(cacheMissException, null, 5)))

    // no cache miss: nothing left to do
    if (cacheMissException.value == null) {
        return
    }

    // retry with the fallback request and take its first response
    val fallbackRequest = request.newBuilder()
    RequestUtils.prepareFallback(fallbackRequest)
    val networkFlow = CatchingFlow(upstream.fetch(fallbackRequest.build()), ErrorCapture(networkException, null, 4))

    // If the fallback flow ends without a response, both errors are thrown together, and either
    // may be null.
    val response = networkFlow.firstOrNull() as FetchResponse?
        ?: throw ApolloCompositeException(
            cacheMissException.value as Throwable?,
            networkException.value as Throwable?
        )

    // attach the cache miss to the response before emitting it
    val builder = response.newBuilder()
    // The fallback response must already carry cache info, or this throws NullPointerException.
    val cacheInfo = RequestUtils.cacheInfoOf(response)!!.newBuilder()
    cacheInfo.cacheMissException = cacheMissException.value as ApolloException?
    RequestUtils.addExecutionContext(builder, cacheInfo.build())
    emit(builder.build())
}
