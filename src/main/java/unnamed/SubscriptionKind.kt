package unnamed

/** A subscription operation whose eligibility the subscription API is asked about. */
enum class SubscriptionKind {
    CREATE_MOBILE_SUBSCRIPTION,
}
