package unnamed

import com.apollographql.apollo3.exception.ApolloCompositeException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/**
 * Fetches the request prepared by [OperationRequest.resolve] first. A response whose
 * error state is terminal is emitted and ends the flow. Any other response is emitted
 * as non-cacheable, and then the original [query] is fetched and its responses emitted.
 * A failure of the second fetch is rethrown together with the failure of the first one.
 */
suspend fun FlowCollector<Response>.mergeResponses(
    source: DataSource,
    query: OperationRequest,
) {
    // Failures caught from the two fetches.
    var networkFailure: Throwable? = null
    // Only a failure of the second fetch triggers the rethrow; a failure of the first alone is
    // never thrown.
    var cacheFailure: Throwable? = null

    val withCachePolicy = query
        .resolve()
        .apply { LiveDataFactory.track(this) }

    source.fetch(withCachePolicy.toOperation())
        .errorWhen { networkFailure = it }
        .firstOrNull()
        ?.let { response ->
            val error = response.errorOf()
            // Only an error whose isTerminal is exactly true stops here; a null error or a
            // non-terminal one continues to the second fetch.
            if (error?.isTerminal == true) {
                emit(response)
                return
            }
            // An empty first fetch emits nothing here and still falls through to the second fetch.
            emit(
                response
                    .toBuilder()
                    .isCacheable(false)
                    .build()
            )
        }

    source
        .fetch(query)
        .errorWhen { cacheFailure = it }
        .collect { response ->
            emit(response)
        }

    // The composite's first part is null when the first fetch did not fail.
    cacheFailure?.let { cacheError ->
        throw ApolloCompositeException(
            first = networkFailure,
            second = cacheError
        )
    }
}
