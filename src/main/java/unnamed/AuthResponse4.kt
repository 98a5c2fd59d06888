/*
 * Holds an optional JWT and refresh token, printed under "Response".
 */
package unnamed

data class AuthResponse4(
    val jwt: String?,
    val jwtRefresh: String?
) {
    override fun toString(): String = "Response(jwt=$jwt, jwtRefresh=$jwtRefresh)"
}
