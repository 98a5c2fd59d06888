package unnamed

/**
 * Holds the refresh credential, access token and feature list for one signed-in session.
 */
class AuthSession(refreshToken: AccountRef, token: AccessToken, features: List<*>) {
    val refreshToken: AccountRef = refreshToken
    val token: AccessToken = token
    val features: List<*> = features

    /** An account connector's session check, as ActivityTracker and the connectors build on it. */
    interface ActivityController {
        fun startActivityCheck(): LaunchedJob
    }
}
