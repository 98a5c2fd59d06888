package unnamed

import android.view.View

class ClickHandler(
    val owner: EmailAuthConnector,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // index 0 opens the magic link flow, any other index tracks the login and opens account creation
        when (index) {

            // Magic link login is a passwordless flow, so isPasswordLogin is false.
            0 -> {
                owner.createEmailLoginFlow(FlowType.MAGIC_LINK, isPasswordLogin = false)
            }
            else -> {
                (owner.loginTracker as DefaultLoginTracker).trackLogin(owner.activity, owner.connectorId)
                owner.createEmailLoginFlow(FlowType.CREATE_ACCOUNT, isPasswordLogin = true)
            }
        }
    }
}
