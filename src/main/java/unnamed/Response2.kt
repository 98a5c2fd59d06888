/*
 * Holds an optional message with value equality: instances with equal messages are equal, a null
 * message hashes to 0, and toString prints the message under the name Response.
 */
package unnamed

public class Response2(@JvmField val message: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is Response2) {
            return false
        } else {
            if (this.message != other.message) {
                return false
            }

            return true
        }
    }

    override fun hashCode(): Int {
        return if (this.message != null) this.message.hashCode() else 0
    }

    override fun toString(): String {
        return "Response(message=${this.message})"
    }
}
