package unnamed

abstract class HitPageTarget(vendorIds: Array<String>) : ResultCallback, VendorsHandler.ConsentHandler {

    /**
     * Initialized before vendorsHandler, so isEnabled already works when the handler is created
     * with this.
     */
    val consentSettings = ConsentSettings()
    private val vendorsHandler = VendorsHandler(vendorIds, this)

    override fun onResult(consent: ConsentData) {
        vendorsHandler.handleConsent(consent)
    }

    override fun isEnabled() = consentSettings.enabled

    abstract fun onConsentChanged(
        consentString: String?,
        vendorConsent: String?,
        purposeConsent: String?,
        purposeLI: String?,
        contextHolder: ContextHolder?,
        consentToolsWrapper: List<*>
    )

    abstract fun onVendorsUpdated(contextHolder: ContextHolder?, consentToolsWrapper: List<*>)
}
