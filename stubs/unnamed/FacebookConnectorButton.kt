package unnamed

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButton
import com.telsanex.kiosque.tvgrandeschaines.R
import com.torvito.android.v4.ui.connector.social.facebook.FacebookCodeTvActivity

/**
 * Stand-in for the Facebook connector's sign-in button (Facebook's login screen and the account
 * API's Facebook login are a sign-in service, not rebuilt here). On a phone it offers no button, so
 * the sign-in screens leave it out (LoginSelectorFragment adds only the views a connector gives).
 * On a TV, where the connector's button opens the program's own device-code screen
 * (FacebookCodeTvActivity), it offers that button and reads the screen's Facebook token; the
 * account API's Facebook login that would take the token is not rebuilt, so nobody is signed in.
 * It takes no deep link.
 */
class FacebookConnectorButton(override val id: String, private val activity: FragmentActivity) : ConnectorButton {

    /** The device-code screen, registered as the flow's screen is created. */
    private val codeScreen = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra("tokenUserSignUp")?.let { reportFailure("loginWithFacebook") }
    }

    override fun show() {
    }

    private fun tvButton(): View? =
        if (activity.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK != Configuration.UI_MODE_TYPE_TELEVISION) null
        else MaterialButton(activity).apply {
            setText(R.string.pmc_connect_with_facebook)
            setOnClickListener { codeScreen.launch(Intent(activity, FacebookCodeTvActivity::class.java)) }
        }

    override fun createLoginView(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat): View? = tvButton()

    override fun createSignUpView(layoutInflater: LayoutInflater, parentView: LinearLayoutCompat): View? = tvButton()

    override fun handleAction(actionToken: ParcelableActionToken): Boolean = false

    override fun saveState(bundle: Bundle) {
    }

    override fun restoreState(bundle: Bundle) {
    }
}
