package unnamed

import android.view.View

internal class ActionClickListener(
    private val fragment: SelectConnectionFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 (the login button) opens the sign-in, kind 1 (account creation) the sign-up, on
            // the controller of the host activity, a ConnectorHost.
            0 -> (fragment.host as ConnectorHost).controller().showSignIn(true)
            else -> ((fragment.host as ConnectorHost).controller() as AuthFlowController).showSignUp()
        }
    }
}
