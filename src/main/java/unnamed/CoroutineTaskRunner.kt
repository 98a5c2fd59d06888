package unnamed

import android.util.Log

class CoroutineTaskRunner(private val service: IssueViewModel, private val key: String) {
    suspend operator fun invoke() {
        // Any exception from downloadUrl is caught, so invoke never throws; the outcome goes only to the log.
        runCatching {
            service.apiService.downloadUrl(key)
        }.onSuccess {
            Log.d("CoroutineTaskRunner", "downloaded $key")
        }.onFailure {
            Log.w("CoroutineTaskRunner", "download of $key failed", it)
        }
    }
}
