/*
 * Holds one authentication reply: its type name, an optional jwt pair, and user and legal data.
 */
package unnamed

data class AuthResponse3(
    val __typename: String,
    val jwt: String?,
    val jwtRefresh: String?,
    val _user: UserInfo4?,
    val _legal: LegalHolder?
) {
    override fun toString() =
        "Response(__typename=$__typename, jwt=$jwt, jwtRefresh=$jwtRefresh, _user=$_user, _legal=$_legal)"
}
