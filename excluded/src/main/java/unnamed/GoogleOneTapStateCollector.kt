/*
 * Watches connection states and, on a success only, reports a Google One Tap sign-up or sign-in to
 * the activity's tracker.
 */
package unnamed

import com.torvito.android.v4.model.LoginType
import com.torvito.android.v4.ui.connector.ConnectionState
import com.torvito.android.v4.ui.connector.social.google.GoogleOneTapActivity
import kotlinx.coroutines.flow.FlowCollector

class GoogleOneTapStateCollector(private val activity: GoogleOneTapActivity) : FlowCollector<ConnectionState> {

    override suspend fun emit(value: ConnectionState) {
        if (value is ConnectionState.Success) {
            val isNewAccount = value.isNewAccount
            val tracker = activity.tracker
            // Only an explicit true counts as a new account; false or null report a sign-in, and a
            // null tracker reports nothing.
            if (isNewAccount == true) {
                tracker?.trackSignUp(activity, LoginType.Got)
            } else {
                tracker?.trackSignIn(activity, LoginType.Got)
            }
        }
    }

}
