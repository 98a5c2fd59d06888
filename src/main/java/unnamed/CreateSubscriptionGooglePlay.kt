package unnamed

/** The subscription that the account API created; the subscription client reads none of its fields. */
class CreateSubscriptionGooglePlay
