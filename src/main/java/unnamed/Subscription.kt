package unnamed

/**
 * A subscription that SubscriptionsViewModel lists and SubscriptionActivity hands on to be saved;
 * no file reads a member of it.
 */
class Subscription
