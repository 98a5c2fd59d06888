package unnamed

/** A subscription in force, with the features it grants. */
data class ActiveSubscription(val features: List<SubscriptionFeature>) : SubscriptionState()
