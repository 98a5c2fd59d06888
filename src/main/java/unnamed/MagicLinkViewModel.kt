package unnamed

import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class MagicLinkViewModel : ViewModel() {
    val flow = MutableStateFlow(AuthFlowType.MAGIC_LINK)
    val stateFlow = (flow).asLiveData()
    var message: CharSequence? = null
    var isLoading = false
    var token: String? = null

    /** Whether the email screen was opened to sign up; its first step follows it. */
    var isSignup = false

    /** The step the email screen opened on. */
    var startScreenName: String? = null

    /**
     * Pushes the step into the flow, which stateFlow then re-emits to observers.
     */
    fun submitStep(step: AuthFlowType) {
        flow.value = step
    }
}
