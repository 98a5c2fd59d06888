/*
 * Emits a loading state, fetches from the repository, emits a success or error result, then calls
 * close(null).
 */
package unnamed

suspend fun ChannelOwner.loadState(repository: StateRepository) {
    flow.emit(LoadingResult)
    val result = FlowOperators.fetchState(repository)

    if (result.isSuccess) {
        flow.emit(SuccessResult(result))
    } else {
        flow.emit(ErrorResult())
    }
    close(null)
}
