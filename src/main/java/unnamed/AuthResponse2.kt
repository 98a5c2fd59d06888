/*
 * Holds an authentication response's two tokens, user info and legal data, each nullable.
 */
package unnamed

data class AuthResponse(
    val jwt: String?,
    val jwtRefresh: String?,
    val user: UserInfo?,
    val legal: LegalData?,
) {
    override fun toString(): String =
        "Response(jwt=$jwt, jwtRefresh=$jwtRefresh, _user=$user, _legal=$legal)"
}
