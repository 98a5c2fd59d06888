package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map

/** The Profile step's view model (AccountFragment), over the connector's session, its ActivityTracker. */
class ProfileAccountViewModel(tracker: ActivityTracker) : ViewModel() {
    val repository = ProfileSessionRepository(tracker)

    /** Whether disconnecting asks first; no setting turns it off. */
    val confirmBeforeDisconnect = true

    val isConnected: LiveData<Boolean> =
        tracker.sessionHolder.session.map { it !is SessionState.LoggedInAnonymous }.asLiveData()

    /** The stored profile of the signed-in account, none when signed out. */
    val user: LiveData<SuccessResult> = tracker.sessionHolder.session.map { state ->
        SuccessResult(state.userInfo?.let {
            ProfileUser(
                it.userFirstName,
                it.userName,
                it.userNickname,
                tracker.tokenController.store.getAccountInfo("USER_PMS_EMAIL"),
                it.userAvatar,
            )
        })
    }.asLiveData()
}
