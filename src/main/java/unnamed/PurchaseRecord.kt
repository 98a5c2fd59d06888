package unnamed

/** A subscription change that went through, kept by the subscription view model. */
data class PurchaseRecord(
    val offerName: String,
    val tier: String,
    val offer: BrandLabels?,
    val source: String?,
)
