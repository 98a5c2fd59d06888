package unnamed

/** A right that a subscription grants, as the subscription API names it in its feature list. */
enum class SubscriptionFeature {
    PAID_CONTENT,
    PAID_MAGAZINE_CONTENT,
    NO_ADS,
}
