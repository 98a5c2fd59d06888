package unnamed

/** The account session as AccountSessionStore derives it from the device account. */
sealed class SessionState(@JvmField val userInfo: UserInfo3?) {

    class LoggedInState(userInfo: UserInfo3) : SessionState(userInfo)

    class RefreshingState(userInfo: UserInfo3) : SessionState(userInfo)

    class LoggedInAnonymous(userInfo: UserInfo3?) : SessionState(userInfo) {
        companion object {
            /** No device account at all. */
            @JvmField val LOGGED_OUT = LoggedInAnonymous(null)
        }
    }
}
