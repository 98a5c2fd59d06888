/*
 * Holds the two tokens and the rights list from an authentication reply, with value equality over
 * all three fields.
 */
package unnamed

class AuthResponse(
    val jwt: String?,
    val jwtRefresh: String?,
    rights: ArrayList<*>
) {
    /**
     * The constructor takes an ArrayList but exposes that same object as a read-only List.
     */
    val rights: List<*> = rights

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AuthResponse) {
            return false
        }
        if (rights != other.rights) {
            return false
        }
        if (jwt != other.jwt) {
            return false
        }
        if (jwtRefresh != other.jwtRefresh) {
            return false
        }
        return true
    }

    /**
     * Combines rights, jwt and jwtRefresh by multiplying by 31 at each step, with a null token
     * counting as 0, so equal responses hash alike.
     */
    override fun hashCode(): Int {
        var result = rights.hashCode()
        result = result * 31 + (jwt?.hashCode() ?: 0)
        result = result * 31 + (jwtRefresh?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is Response, not AuthResponse.
        return "Response(rights=" + rights + ", jwt=" + jwt + ", jwtRefresh=" + jwtRefresh + ')'
    }
}
