package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class ConsentSubjectCollector(private val reader: ConsentReader, private val callback: ResultCallback) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Takes only the first consent state; a reader that is not a ConsentManager throws
        // here.
        val state = (reader as ConsentManager).consentFlow.firstOrNull()
        // A null or empty flow leaves the callback uncalled.
        state?.let {
            AnalyticsHelper.logVerbose("dispatchConsentStateForCMPSubject $state for $callback")
            callback.onResult(state);
        }
    }
}
