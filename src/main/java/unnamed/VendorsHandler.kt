package unnamed

/**
 * Turns a consent-driven tracker on or off from the vendors the user accepted: all of vendorIds
 * must be accepted; a tracker that names no vendor follows the overall consent.
 */
class VendorsHandler(private val vendorIds: Array<String>, private val handler: ConsentHandler) {

    interface ConsentHandler {
        fun isEnabled(): Boolean

        fun enable()

        fun disable()
    }

    fun handleConsent(consent: ConsentData) {
        val granted = if (vendorIds.isEmpty()) {
            consent.state == ConsentStatus.GRANTED
        } else {
            consent.acceptedVendors.containsAll(vendorIds.asList())
        }
        // Each answer is passed on, even when it leaves the state as it was: enable is where a
        // tracker sets itself up.
        if (granted) handler.enable() else handler.disable()
    }
}
