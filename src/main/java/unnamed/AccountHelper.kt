package unnamed

/** The signed-in account as the screens and syncs see it: its provider and its subscription token. */
interface AccountHelper {
    /** Id of the current account's provider, or "" without an account. */
    fun getProviderId(): String

    /** The current provider's token, whose claims tell the subscription state; null without one. */
    suspend fun fetchSubscriptionState(): String?
}
