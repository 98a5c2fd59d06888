package unnamed

/** How the sign-in screens open: straight on the sign-in form, or on the choice of connectors. */
class AuthArgs(val startWithSignIn: Boolean)
