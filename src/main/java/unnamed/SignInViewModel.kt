package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The state of LoginFragment, the shop connector's sign-in form: the connector that its host's
 * AuthFlowController holds, and the brand named in the terms line.
 */
class SignInViewModel : ViewModel() {
    var connector: ShopConnectorView? = null

    val brandName: String?
        get() = ServiceHolder.instance?.config?.currentBrand?.name

    /** Signs in through the connector; its connectionState reports the result to the form. */
    fun login(email: String, password: String) {
        val connector = connector ?: return
        viewModelScope.launch { connector.login(email, password) }
    }
}
