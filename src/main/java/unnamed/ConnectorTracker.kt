package unnamed

import android.app.Activity

/** Records login and sign-up through a connector; [method] names the provider ("facebook", "google", ...). */
interface ConnectorTracker {
    fun trackLogin(activity: Activity, method: String)

    fun trackSignUp(activity: Activity, method: String)
}
