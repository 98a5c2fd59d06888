package unnamed

/** The signed-in session of one account provider: its jwt, refresh token and user. */
data class SessionCredentials(
    val token: String?,
    val tokenRefresh: String?,
    val account: Any?,
)
