package unnamed

/** What the account's subscription allows; ActiveSubscription carries the features it grants. */
abstract class SubscriptionState {
    object NoSubscription : SubscriptionState() {
        override fun toString(): String = "NoSubscription"
    }
}
