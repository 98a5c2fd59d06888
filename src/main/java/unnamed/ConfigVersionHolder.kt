package unnamed

/**
 * Values kept for the whole process.
 */
object ConfigVersionHolder {
    /**
     * The session id, built on first use and kept until the process ends.
     */
    @JvmField
    var sessionId: String? = null
}
