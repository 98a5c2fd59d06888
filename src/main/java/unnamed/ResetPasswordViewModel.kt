package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvito.android.v4.ui.connector.ConnectionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The reset password screen (ResetPasswordFragment): asks the account API to mail a new password. A
 * failure is the form's error; a sent mail is the email connector's state, which shows its dialog.
 */
class ResetPasswordViewModel : ViewModel() {

    class State(@JvmField val errorMessage: String?)

    private val _state = MutableStateFlow(State(null))
    val state: StateFlow<State> = _state

    /** The email connector's state (EmailAuthConnector's view model), which the screen hands on. */
    var connectionState: MutableStateFlow<ConnectionState>? = null

    fun resetPassword(email: String) {
        viewModelScope.launch {
            _state.value = try {
                AppSession.instance().userRepository.get().userOperations.passwordLost(email)
                connectionState?.value = ConnectionState.RequestUserAction(UserActionType.RESET_PASSWORD)
                State(null)
            } catch (e: Exception) {
                State(e.message)
            }
        }
    }
}
