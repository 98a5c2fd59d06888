/*
 * Holds static metadata for a payment subscription price type: a Version and a CompositeType
 * descriptor with empty lists.
 */
package unnamed

abstract class PriceType {
    companion object {
        @JvmField
        val provider = Version(15, 0)

        @JvmField
        val descriptor = CompositeType(
            "PaymentSubscriptionPrice",
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
