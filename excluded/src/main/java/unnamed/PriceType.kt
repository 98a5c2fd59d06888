package unnamed

abstract class PriceType {
    companion object {
        @JvmField
        val provider = IndexedLambda(15, 0)

        @JvmField
        val descriptor = NamedDescriptor(
            "PaymentSubscriptionPrice",
            DefaultKind.instance,
            DefaultKind.instance,
            DefaultKind.instance
        )
    }
}
