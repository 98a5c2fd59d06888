package unnamed

/**
 * A sign-in response as AuthDataAdapter reads it; tokens, user and legal data may each be null.
 */
data class AuthData(
    val typename: String,
    val jwt: String?,
    val jwtRefresh: String?,
    val user: UserInfo?,
    val legal: LegalData?,
) {
    override fun toString() =
        "Response(__typename=$typename, jwt=$jwt, jwtRefresh=$jwtRefresh, _user=$user, _legal=$legal)"
}
