package unnamed

/**
 * How the sign-in screens open: straight on the sign-in form, or on the choice of connectors;
 * with the request the connectors hand on ([request]), the profile step to open first
 * ([profileTarget], "newsletters" or the profile; consumed once shown) and the selector's branding.
 */
class AuthArgs(
    val startWithSignIn: Boolean,
    val request: AppInfo? = null,
    var profileTarget: String? = null,
    val displayConfig: DisplayConfig? = null,
)
