package unnamed

import javax.inject.Inject

/** The use case that hands out the subscription state its repository publishes. */
class ObserveSubscriptionState @Inject constructor(val repository: SubscriptionRepository)
