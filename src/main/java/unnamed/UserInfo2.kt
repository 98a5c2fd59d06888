/*
 * Holds a user's id, hashed email and signup and account flags, with equality and hashing over all
 * four nullable fields.
 */
package unnamed

class UserInfo2(
    val isSignup: Boolean?,
    val hasPmsAccount: Boolean?,
    val userId: String?,
    val hashedEmail: String?
) {

    /**
     * Fields are compared with Kotlin equality, so a null field only matches a null field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserInfo2) {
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
        if (hasPmsAccount != other.hasPmsAccount) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. For example, with only hasPmsAccount set to true, the result is 0,
        // then 0, then 0, then plus 1231 (the Boolean hash of true), giving 1231.
        var result = (userId?.hashCode() ?: 0) * 31
        result = (result + (hashedEmail?.hashCode() ?: 0)) * 31
        result = (result + (isSignup?.hashCode() ?: 0)) * 31
        return result + (hasPmsAccount?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The labels here differ from the property names, so logs show id, hashEmailSHA256 and
        // hasPMSAccount.
        return "_User(id=" + userId + ", hashEmailSHA256=" + hashedEmail + ", isSignup=" + isSignup + ", hasPMSAccount=" + hasPmsAccount + ")"
    }
}
