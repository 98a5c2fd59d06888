package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * Stand-in for the Google connector's sign-in button (Google's sign-in screen and the account
 * API's Google login are a sign-in service, not rebuilt here). It offers no button, so the sign-in
 * screens leave it out (LoginSelectorFragment adds only the views a connector gives), and it takes
 * no deep link: nobody signs in through Google.
 */
class GoogleConnectorButton(override val id: String) : ConnectorButton {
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
