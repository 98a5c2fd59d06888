/*
 * Feeds one request's result into a collector, either read straight from the repository or loaded
 * from a data source and timed.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters

internal class TimedFetchCollector(
  private val useCache: Boolean,
  private val repository: Repository,
  private val request: OperationRequest,
  private val config: CustomScalarAdapters,
  private val source: DataSource2,
) {
  suspend operator fun invoke(
    collector: FlowCollector2,
  ) = if (!useCache) {
    // The start time is taken before the source is queried
    val startTime = System.currentTimeMillis()
    val loaded = source.load(request)

    // The loaded data passes through a repository load step and is wrapped with the start time
    // before being collected.
    TimedFlow(
      transformWith(
        RepositoryLoad(
          repository,
          request,
          config,
        ),
        loaded,
      ),
      startTime,
    )
      .collectInto(collector)
  } else {
    // With cache on, the repository fetch result is emitted as a single value and the source is
    // never queried.
    collector.emit(repository.fetch(request, config))
  }
}
