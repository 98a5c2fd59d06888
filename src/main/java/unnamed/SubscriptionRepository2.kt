/*
 * Runs subscription reads, updates and syncs as suspend calls. Each goes through
 * FlowKt2.authorizedCall with the network info and token provider, which hands a token to the
 * matching SubscriptionOperations method.
 */
package unnamed
import kotlin.Result

class SubscriptionRepository2(
    val subscriptionOperations: SubscriptionOperations,
    val tokenProvider: AuthProviderHolder,
    val networkInfo: AppComponents2,
    val dispatcher: WorkDispatcher?
) {

    /**
     * The Result is returned exactly as authorizedCall gives it.
     */
    public suspend fun getSubscription(): Result<*> {
        return FlowKt2.authorizedCall(networkInfo, tokenProvider) { token ->
            subscriptionOperations.getSubscription(token)
        }
    }

    /**
     * The plan, billing cycle and status are passed unchanged after the token.
     */
    public suspend fun updateSubscription(plan: String, billingCycle: String, status: String): Result<*> {
        return FlowKt2.authorizedCall(networkInfo, tokenProvider) { token ->
            subscriptionOperations.updateSubscription(token, plan, billingCycle, status)
        }
    }

    public suspend fun syncSubscriptions(): Result<*> {
        return FlowKt2.authorizedCall(networkInfo, tokenProvider) { token ->
            subscriptionOperations.syncSubscriptions(token)
        }
    }
}
