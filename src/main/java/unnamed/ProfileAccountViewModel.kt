package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The Profile step's view model (AccountFragment), over the connector's session, its ActivityTracker. */
class ProfileAccountViewModel(private val tracker: ActivityTracker) : ViewModel() {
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

    /**
     * Saves the names of the profile's dialog under the session's jwt (SaveRecordLambda): the
     * account API keeps the account's email, first and last names. Once it has, the account keeps
     * them on the device with the nickname, which the API does not take, and the profile shows them.
     */
    fun updateProfile(firstName: String, lastName: String, nickname: String): Flow<UiResult> = flow<UiResult> {
        emit(LoadingResult)
        val repository = AppSession.instance().userRepository.get()
        val jwt = checkNotNull(repository.tokenProvider.credentials.value[repository.tokenProvider.providerName]?.token) { "no session" }
        val email = checkNotNull(tracker.tokenController.store.getAccountInfo("USER_PMS_EMAIL")) { "no email" }
        val result = SaveRecordLambda(repository, AccountRef(jwt), email, firstName, lastName)()
        val info = checkNotNull(tracker.sessionHolder.session.value.userInfo) { "no account" }
        tracker.sessionHolder.restoreAccount(UserSession(info.copy(userFirstName = firstName, userName = lastName, userNickname = nickname), emptyList()), tracker.sessionHolder.flag)
        emit(SuccessResult(result))
    }.catch { emit(ErrorResult(it.message)) }
}
