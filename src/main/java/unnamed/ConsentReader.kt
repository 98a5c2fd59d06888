package unnamed

/** Reads the user's consent as the CMP stored it. */
interface ConsentReader {
    /** Overall state: whether the user answered and accepted anything. */
    val consentState: ConsentStatus

    /** State for the reader's own purpose. */
    val consentStatus: ConsentStatus

    /** The IAB TCF consent string, or null before the user answered. */
    suspend fun consentString(): String?
}
