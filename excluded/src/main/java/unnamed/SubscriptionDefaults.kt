package unnamed

object SubscriptionDefaults {
    val subscriptionType: CompositeType = CompositeType(
        "Subscription",
        emptyList(),
        emptyList(),
        emptyList(),
    )

    /**
     * Shared spec for subscription values; the numbers are passed through unchanged.
     */
    val DefaultSpec = ScalarTypes(17, 0)
}
