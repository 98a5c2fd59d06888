package unnamed

/**
 * A provider that attaches the install or launch campaign (utm parameters) to its hits.
 */
interface ReferrerEvent {
    companion object {
        /** The campaign once it is known that there is none: no utm parameter is attached. */
        const val noCampaign: String = ""
    }
}
