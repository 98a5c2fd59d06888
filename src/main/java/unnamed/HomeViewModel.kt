package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvito.android.v4.ui.connector.ConnectionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The email connector's view model, built by EmailAuthConnector with the flow's request (the app
 * and device a sign-in comes from): where the email sign-in stands (connectionState, which the
 * email screens collect) and the sign-in bodies that write it (connectionLoad, ConnectionStateUpdater2, ConnectionRequestRunner, requestMagicLink).
 */
class HomeViewModel(private val storeToken: AppInfo?, private val authNavigator: CacheEditor) : ViewModel() {

    val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.IDLE)

    /** The request's device, sent with a password login; without a request it is left out. */
    val deviceId: String?
        get() = storeToken?.deviceID

    /** Sent with a magic-link connection when known; null leaves it out. */
    var redirectUri: Uri? = null

    /** The account SDK's user repository, whose calls the sign-in bodies run. */
    val repository: UserRepository
        get() = AppSession.instance().userRepository.get()

    /**
     * A successful login keeps its account as the connector's session, as the shop connector's
     * login does; the sign-up flag is kept with it. The login's answer holds no names: the
     * session's account (AuthApiService.fetchSession) gives the names and the email that the
     * profile shows; without it the account is kept without them.
     */
    suspend fun onConnected(state: ConnectionState.Success) {
        val account = state.userToken?.accessToken?.let { runCatching { repository.userOperations.fetchSession(it.token).response }.getOrNull() }
        val info = state.info?.copy(userFirstName = account?.firstname, userName = account?.lastname)
        authNavigator.restoreAccount(UserSession(info, listOfNotNull(state.userToken), extras = mapOf("USER_PMS_EMAIL" to account?.email)), state.isNewAccount == true)
    }

    /** The connect deep link's token opens the session it stands for. */
    fun connectionMagicLink(token: String) {
        viewModelScope.launch { ConnectionRequestRunner(this@HomeViewModel, token).run() }
    }

    /** The reset-password deep link's token is exchanged; the user then acts on the result. */
    fun resetPassword(token: String) {
        viewModelScope.launch { ConnectionStateUpdater2(this@HomeViewModel, token).update() }
    }

    fun requestEmailLogin(email: String) {
        viewModelScope.launch { requestMagicLink(email) }
    }
}
