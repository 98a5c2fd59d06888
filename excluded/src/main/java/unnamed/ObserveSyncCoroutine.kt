/*
 * Produces a channel from mapper in the given scope, then emits everything from it into service.
 */
package unnamed

class ObserveSyncCoroutine(
    val service: FlowCollector2,
    val mapper: FlowMapper
) {

    suspend fun invokeSuspend(scope: WorkScope) {
        val channel = mapper.produceChannel(scope)
        emitAllFrom(service, channel, true)
    }
}
