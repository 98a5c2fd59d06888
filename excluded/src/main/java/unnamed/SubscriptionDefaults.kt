package unnamed

object SubscriptionDefaults {
    val subscriptionType: CompositeType = CompositeType(
        "Subscription",
        EmptyAdapter,
        EmptyAdapter,
        EmptyAdapter,
    )

    /**
     * Shared spec for subscription values; the numbers are passed through unchanged.
     */
    val DefaultSpec = ScalarTypes(17, 0)
}
