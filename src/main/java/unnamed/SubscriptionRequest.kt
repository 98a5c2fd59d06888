package unnamed

/** A newsletter switch toggled by the user: the newsletter and whether it is now subscribed. */
data class SubscriptionRequest(val newsletter: NewsletterItem, val isSubscribed: Boolean)
