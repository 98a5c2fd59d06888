/*
 * Holds four nullable user fields with hand-written equality, hashing and text form, each based on
 * the same four properties.
 */
package unnamed

public class UserInfo4(
    public val isSignup: Boolean?,
    public val hasPMSAccount: Boolean?,
    public val userId: String?,
    public val hashedEmail: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserInfo4) {
            return false
        }
        if (userId != other.userId) {
            return false
        }
        if (hashedEmail != other.hashedEmail) {
            return false
        }
        if (isSignup != other.isSignup) {
            return false
        }
        if (hasPMSAccount != other.hasPMSAccount) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Fields combine in the order userId, hashedEmail, isSignup, hasPMSAccount, with null
        // counted as 0. For example, only hasPMSAccount = true gives 1231, because Boolean true
        // hashes to 1231.
        var result = userId?.hashCode() ?: 0
        result = result * 31 + (hashedEmail?.hashCode() ?: 0)
        result = result * 31 + (isSignup?.hashCode() ?: 0)
        result = result * 31 + (hasPMSAccount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed labels differ from the property names: userId shows as id and hashedEmail as
        // hashEmailSHA256.
        return "_User(id=$userId, hashEmailSHA256=$hashedEmail, isSignup=$isSignup, hasPMSAccount=$hasPMSAccount)"
    }
}
