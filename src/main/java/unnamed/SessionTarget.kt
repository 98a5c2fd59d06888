package unnamed

/** A tracker that runs only while the consent given for its vendors allows it. */
abstract class SessionTarget(vendorIds: Array<String>) : ResultCallback, VendorsHandler.ConsentHandler {

    val state = ConsentSettings()
    private val vendorsHandler = VendorsHandler(vendorIds, this)

    override fun onResult(consent: ConsentData) {
        vendorsHandler.handleConsent(consent)
    }

    override fun isEnabled() = state.enabled
}
