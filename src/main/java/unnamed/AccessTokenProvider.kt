/*
 * Suspends to return a token, or null, for the argument s.
 */
package unnamed

interface AccessTokenProvider {
    suspend fun getToken(s: String?): String?
}
