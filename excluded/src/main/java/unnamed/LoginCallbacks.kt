/*
 * Turns the primary and secondary actions into an analytics event plus a LoginAction sent on
 * owner.actions: code 0 for account creation, 1 for login.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

class LoginCallbacks(
    val owner: LoginOwner
) : FragmentActionHandler() {

    override fun onPrimaryAction(activity: FragmentActivity, loginType: String) {
        AnalyticsHelper.trackEvent("account", "create", loginType, "1")
        owner.actions.send(LoginAction(activity, 0))
    }

    override fun onSecondaryAction(activity: FragmentActivity, loginType: String) {
        AnalyticsHelper.trackEvent("account", "login", loginType, "1")
        owner.actions.send(LoginAction(activity, 1))
    }
}
