/*
 * Holds one session id as a value with data-class equality and copy.
 */
package unnamed

data class SessionDetails2(
    /**
     * The session id.
     */
    @JvmField
    val sessionId: String
) {
    /**
     * Prints under the name SessionDetails, for example SessionDetails(sessionId=abc).
     */
    override fun toString(): String = "SessionDetails(sessionId=" + sessionId + ")"
}
