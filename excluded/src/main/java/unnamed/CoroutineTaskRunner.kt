package unnamed

class CoroutineTaskRunner(private val service: IssueViewModel, private val key: String) {
    suspend operator fun invoke() {
        // Any exception from downloadUrl is caught, so invoke never throws; the outcome goes only to oz8.
        runCatching {
            service.apiService.downloadUrl(key)
        }.onSuccess {
            oz8.a.a()
        }.onFailure {
            oz8.a.d()
        }
    }
}
