package unnamed

/** Where a purchase was started from, for the purchase-click tracking. */
enum class PurchaseSource {
    MAGAZINE,
}
