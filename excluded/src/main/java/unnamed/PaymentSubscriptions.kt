package unnamed

/**
 * Both lists are nullable, so absent and empty stay distinct.
 */
data class PaymentSubscriptions(
    val items: List<MoaItemType>?,
    val rights: List<MoaRight>?
)
