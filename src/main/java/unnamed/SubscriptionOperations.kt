package unnamed

/** The account SDK's subscription calls; each is sent with the signed-in user's token. */
interface SubscriptionOperations {
    suspend fun getSubscription(token: String): String

    suspend fun updateSubscription(token: String, plan: String, billingCycle: String, status: String): SubscriptionCreationResult

    suspend fun syncSubscriptions(token: String): SubscriptionListResult
}
