package unnamed

import android.content.Context

/**
 * One holder reused for many unrelated roles; the value of type picks which role an instance
 * plays, and the meaning of first, second and third depends on it.
 * The program builds types 24 (a tracking event) and 25 (the subscription client); the other roles,
 * which no file of the program constructs, wait in the DataHolder* files beside this one in excluded/.
 */
class DataHolder {
    var type = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(context: Context, s: String) : this(context, s, emptyMap<Any?, Any?>()) {}

    constructor(context: Context, eventName: String, params: Map<*, *>) {
        type = 24
        this.first = context
        this.second = eventName
        this.third = params
    }

    /**
     * Requires the account client to be initialised first; the token provider, dispatcher and
     * factory are all read from its sync manager.
     */
    constructor(context: Context) {
        type = 25
        this.first = context
        val client = ServiceHolder.instance!!
        this.second = client
        val core = client.syncManager
        // The subscription calls run as the provider of the account that is active when they run, as
        // AppSession's user calls do (an account signed in after the start included).
        val tokenProvider = object : AuthProviderHolder("", core.tokenSource) {
            override val providerName: String get() = (client.findActiveAccount() as ActivityTracker?)?.id ?: ""
        }
        val dispatcher = core.dispatcher
        val factory = core.apiFactory
        // The SDK's service b is its second field after the client: the account service.
        this.third = SubscriptionRepository2((factory.services as ApiServices).authService.value as SubscriptionOperations, tokenProvider, factory.components as AppComponents2, dispatcher)
    }

    /**
     * Throws unless connected; a failed result becomes IllegalStateException and drops the
     * original cause.
     */
    suspend fun listSubscriptions(): SubscriptionListResult {
        if (!(this.second as ServiceHolder).isConnected()) {
            throw IllegalStateException("cannot list subscriptions, user is not connected")
        }
        val result = (this.third as SubscriptionRepository2).syncSubscriptions()
        if (result.exceptionOrNull() != null) {
            throw IllegalStateException("list subscriptions failed")
        }
        return result.getOrNull() as SubscriptionListResult
    }

    suspend fun obtainSubscriptionToken(): String {
        if (!(this.second as ServiceHolder).isConnected()) {
            throw IllegalStateException("cannot obtain subscription token, user is not connected")
        }
        val result = (this.third as SubscriptionRepository2).getSubscription()
        if (result.exceptionOrNull() != null) {
            throw IllegalStateException("obtain subscription token failed")
        }
        return result.getOrNull() as String
    }

    suspend fun createSubscription(s: String, s1: String): SubscriptionCreationResult {
        if (!(this.second as ServiceHolder).isConnected()) {
            throw IllegalStateException("create subscription token, user is not connected")
        }
        val packageName = (this.first as Context).packageName
        val result = (this.third as SubscriptionRepository2).updateSubscription(s, s1, packageName)
        if (result.exceptionOrNull() != null) {
            throw IllegalStateException("create subscription failed")
        }
        return result.getOrNull() as SubscriptionCreationResult
    }
}
