package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The reset password screen (ResetPasswordFragment): asks the account API to mail a new password. */
class ResetPasswordViewModel : ViewModel() {

    class State(@JvmField val errorMessage: String?)

    private val _state = MutableStateFlow(State(null))
    val state: StateFlow<State> = _state

    fun resetPassword(email: String) {
        viewModelScope.launch {
            _state.value = try {
                AppSession.instance().userRepository.get().userOperations.passwordLost(email)
                State(null)
            } catch (e: Exception) {
                State(e.message)
            }
        }
    }
}
