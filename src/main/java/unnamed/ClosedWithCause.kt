/*
 * Channel failure holding an optional cause; equality and hash depend on the cause alone, with a
 * null cause hashing to 0.
 */
package unnamed

class ClosedWithCause(val cause: Throwable?) : ChannelFailure() {

    override fun equals(other: Any?): Boolean {
        return other is ClosedWithCause && cause == other.cause
    }

    override fun hashCode(): Int {
        return cause?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Closed($cause)"
    }
}
