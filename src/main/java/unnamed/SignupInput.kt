/*
 * Carries signup flags, a web id and a SHA-256 email hash, each nullable.
 */
package unnamed

data class SignupInput(
    val isSignup: Boolean?,
    val hasPMSAccount: Boolean?,
    val webId: String?,
    val hashEmailSHA256: String?,
)
