package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** The Profile step's account operations over the connector's session (its ActivityTracker). */
class ProfileSessionRepository(private val tracker: ActivityTracker) {

    /** Signs the account out: the server session is ended when active, then the local one. */
    fun stateFlow(): Flow<UiResult> = flow<UiResult> {
        emit(LoadingResult)
        tracker.conditionalRefresh()
        emit(SuccessResult(null))
    }.catch { emit(ErrorResult(it.message)) }
}
