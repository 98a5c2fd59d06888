package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * Stand-in for the Facebook connector's sign-in button (Facebook's login screen and the account
 * API's Facebook login are a sign-in service, not rebuilt here). It offers no button, so the sign-in
 * screens leave it out (LoginSelectorFragment adds only the views a connector gives), and it takes
 * no deep link: nobody signs in through Facebook.
 */
class FacebookConnectorButton(override val id: String) : ConnectorButton {
    override fun show() {
    }

    override fun createLoginView(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat): View? = null

    override fun createSignUpView(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat): View? = null

    override fun handleAction(actionToken: ParcelableActionToken): Boolean = false

    override fun saveState(bundle: Bundle) {
    }

    override fun restoreState(bundle: Bundle) {
    }
}
