/*
 * Collects each fetch response, stores it, works out once which optimistic record keys apply, and
 * runs the response through the fetcher before forwarding it downstream.
 */
package unnamed

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.api.CustomScalarAdapters

class OptimisticUpdateCollector(
  val fetchResponse: OptimisticData?,
  val responseHolder: StateCell<FetchResponse>,
  val optimisticCacheRecords: StateCell<Set<*>>,
  val fetcher: QueryFetcher,
  val request: OperationRequest,
  val cacheResolver: CustomScalarAdapters,
  val emitter: ValueCollector<FetchResponse>,
): ValueCollector<FetchResponse> {

  override suspend fun emit(value: FetchResponse) {
    val currentResponse = fetchResponse
    // With optimistic data, a second response is rejected because the holder already has the
    // first.
    if (currentResponse != null && responseHolder.value != null) {
      throw ApolloException("Apollo: optimistic updates can only be applied with one network response")
    }
    responseHolder.value = value

    // Keys are resolved only on the first emission and reused after that; without optimistic data
    // the set is empty.
    if (optimisticCacheRecords.value == null) {
      optimisticCacheRecords.value = if (currentResponse == null) {
        // Not dealing with optimistic data, proceed as usual
        emptySet<Any?>()
      } else {
        // Load the keys recorded for this request
        fetcher.cacheStore.loadRecordKeys(request.requestUuid)
      }
    }
    fetcher.fetch(
      request,
      value,
      cacheResolver,
      optimisticCacheRecords.value!!
    )
    // Downstream sees the value only after fetch returns, so if fetch throws nothing is emitted.
    emitter.emit(value)
  }
}
