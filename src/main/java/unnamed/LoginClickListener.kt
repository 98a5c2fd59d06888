package unnamed

import android.view.View

/**
 * The shop connector's button listener (kind 2, built by ShopConnectorView; kinds 0 Facebook and
 * 1 Google, which no file builds, stand in LoginClickListenerSocialRoles). connect chooses login
 * tracking over sign-up tracking.
 */
class LoginClickListener(
    private val host: ConnectorButton, private val connect: Boolean, private val providerKind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (providerKind) {
            else -> {
                // The fragment is shown only when the activity is a ConnectorHost whose navigator
                // is its AuthFlowController; otherwise nothing is shown, but tracking still runs.
                with(host as ShopConnectorView) {
                    ((activity as? ConnectorHost)?.navigator() as AuthFlowController?)?.showFragment(
                        if (connect) AuthStatusLoggedOut else AuthStatusNewUser,
                        "PMSConnector",
                        LoginFragment()
                    )
                    with (tracker as ConnectorTracker) {
                        if (connect) trackLogin(activity, "prismashop") else trackSignUp(activity, "prismashop")
                    }
                }
            }
        }
    }
}
