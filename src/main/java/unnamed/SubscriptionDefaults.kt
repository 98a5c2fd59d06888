/*
 * Shared constants: a Subscription composite type with empty lists and a default Version(17, 0).
 */
package unnamed

object SubscriptionDefaults {
    val subscriptionType: CompositeType = CompositeType(
        "Subscription",
        emptyList(),
        emptyList(),
        emptyList(),
    )

    val DefaultSpec = Version(17, 0)
}
