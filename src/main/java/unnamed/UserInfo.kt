/*
 * Holds a user's sign-up details; equals comes from the data class, while hashCode and toString
 * are overridden with id listed first.
 */
package unnamed

data class UserInfo(
    val isSignup: Boolean?,
    val hasPMSAccount: Boolean?,
    val id: String?,
    val hashEmailSHA256: String?
) {
    override fun hashCode(): Int {
        // Combines all four fields, each null counting as 0, so it stays consistent with the
        // generated equals.
        var result = id?.hashCode() ?: 0
        result = result * 31 + (hashEmailSHA256?.hashCode() ?: 0)
        result = result * 31 + (isSignup?.hashCode() ?: 0)
        result = result * 31 + (hasPMSAccount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "_User(id=$id, hashEmailSHA256=$hashEmailSHA256, isSignup=$isSignup, hasPMSAccount=$hasPMSAccount)"
    }
}
