/*
 * An immutable record of one session's ids, index and start time in microseconds, with value
 * equality over all four fields.
 */
package unnamed

class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SessionDetails) {
            return false
        }
        return this.sessionId == other.sessionId &&
            this.firstSessionId == other.firstSessionId &&
            this.sessionIndex == other.sessionIndex &&
            this.sessionStartTimestampUs == other.sessionStartTimestampUs
    }

    /**
     * Feeds firstSessionId and the scaled sessionId hash through the shared hash helper, then adds
     * sessionIndex and the folded timestamp, scaling by 31 between steps.
     */
    override fun hashCode(): Int {
        val result = (SharedHelpers.getCurrentHash(this.firstSessionId, this.sessionId.hashCode() * 31, 31) +
            this.sessionIndex) * 31
        // Folds the Long into an Int by xoring its high half into its low half: 0x100000002
        // becomes 3.
        return result + (this.sessionStartTimestampUs xor (this.sessionStartTimestampUs ushr 32)).toInt()
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder("SessionDetails(sessionId=")
        stringBuilder.append(this.sessionId)
        stringBuilder.append(", firstSessionId=")
        stringBuilder.append(this.firstSessionId)
        stringBuilder.append(", sessionIndex=")
        stringBuilder.append(this.sessionIndex)
        stringBuilder.append(", sessionStartTimestampUs=")
        stringBuilder.append(this.sessionStartTimestampUs)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
