package unnamed

/** The billing configuration that InAppHelper is built with; the helper reads no member of it. */
class BillingConfig
