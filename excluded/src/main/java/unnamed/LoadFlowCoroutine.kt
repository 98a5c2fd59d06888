/*
 * Runs the data source's flow fetch with the stored collector and returns its result.
 */
package unnamed

class LoadFlowCoroutine(
    val dataSource: LoadSource,
    val collector: SourceCollector
) {

    suspend fun invokeSuspend(): Any? {
        val flow = dataSource.flow
        return flow.fetch(collector)
    }
}
