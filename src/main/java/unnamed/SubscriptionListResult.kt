package unnamed

/** What the subscription client's list call yields: the features that the account's subscriptions grant. */
interface SubscriptionListResult {
    val features: List<String>
}
