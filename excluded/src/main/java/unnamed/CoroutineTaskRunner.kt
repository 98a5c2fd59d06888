package unnamed

class CoroutineTaskRunner(private val service: IssueViewModel, private val key: String) {
    suspend fun run() {
        // Any exception from process is caught, so run never throws; the outcome goes only to oz8.
        runCatching {
            service.apiService.process(key)
        }.onSuccess {
            oz8.a.a()
        }.onFailure {
            oz8.a.d()
        }
    }
}
