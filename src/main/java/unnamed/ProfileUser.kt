package unnamed

/** The signed-in account's profile as the Profile step (AccountFragment) shows and edits it. */
data class ProfileUser(
    val firstName: String?,
    val lastName: String?,
    val nickname: String?,
    val email: String?,
    val avatarUrl: String?,
)
