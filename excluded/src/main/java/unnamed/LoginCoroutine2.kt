/*
 * Builds a deferred login block: without a profile it runs the profile-less login through withNet,
 * and with one it checks connectivity itself before running the profile login.
 */
package unnamed

import android.net.ConnectivityManager
import java.net.ConnectException

internal fun UserRepository.login(profile: AccountHolder?, email: String, displayName: String, token: String): suspend () -> Boolean = {
    if (profile == null) {
        withNet(this.network, this.dispatcher, ProfileLessLogin(this, email, displayName, token))
    } else {
        val network = this.network
        val profileLogin: suspend () -> Any? = ProfileLogin(this, profile, email, displayName, token)
        val appContext = network.appContext
        // the update for an existing profile needs a usable network connection
        val manager = appContext.getSystemService("connectivity") as? ConnectivityManager
        // A missing connectivity service, no active network or a restricted context each abort
        // before profileLogin runs, so true is yielded only when nothing throws.
        if (manager == null || manager.activeNetwork == null || isRestricted(appContext)) {
            throw ConnectException("no network available")
        }
        profileLogin()
    }
    true
}
