package unnamed

/** The in-app billing service bound by BillingServiceConnection; null until connected. */
object BillingState {
    @JvmField
    var initialized: Boolean = false

    @JvmField
    var billingService: Any? = null
}
