/*
 * Holds a message and a JWT string, each of which may be null.
 */
package unnamed

data class TokenData(
    val message: String?,
    val jwt: String?,
)
