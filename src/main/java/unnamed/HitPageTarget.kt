/*
 * Base class for tracking targets: consent results go to a VendorsHandler built from the vendor
 * ids with this object as its handler, and isEnabled reports consentSettings' flag.
 */
package unnamed

abstract class HitPageTarget(vendorIds: Array<String>) : ResultCallback, VendorsHandler.ConsentHandler {

    val consentSettings = ConsentSettings()
    private val vendorsHandler = VendorsHandler(vendorIds, this)

    override fun onResult(consent: ConsentData) {
        vendorsHandler.handleConsent(consent)
    }

    override fun isEnabled() = consentSettings.enabled

    abstract fun sendEvent(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        value: String?,
        holder: ScreenEvent?,
        properties: List<EventProperty>?
    )

    abstract fun sendScreenView(ctx: ScreenEvent, properties: List<EventProperty>?)
}
