package unnamed

/** What the subscription client's list call yields; DataHolder's type-25 role only casts to it. */
interface SubscriptionListResult
