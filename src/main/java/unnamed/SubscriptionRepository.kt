/*
 * Keeps the latest subscription state in a replaying shared flow. fetchAll loads the account's
 * feature names, maps the known ones to SubscriptionFeature values, and publishes the result both
 * to its own collector and to subscriptionState. findProductIdForFeature reads only that cached
 * state, so it returns null until some fetch has emitted. When the cached state is an active
 * subscription that holds the feature, it asks the API for a token and turns any failure into
 * null.
 */
package unnamed
import unnamed.SubscriptionState.NoSubscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull

class SubscriptionRepository(
    val subscriptionApi: DataHolder,
) {
    /**
     * A replay of one keeps only the newest state for late collectors and for replayCache reads.
     */
    private val events: MutableSharedFlow<SubscriptionState> =
        MutableSharedFlow(replay = 1)
    val subscriptionState = events.asSharedFlow()

    suspend fun findProductIdForFeature(feature: SubscriptionFeature): String? {
        val currentState = when (val it = subscriptionState.replayCache.firstOrNull() ?: NoSubscription) {
            is ActiveSubscription -> it
            else -> return null
        }
        if (!currentState.features.contains(feature)) {
            return null // The user does not have the requested feature.
        }
        return try {
            subscriptionApi.obtainSubscriptionToken()
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Fetches the account's subscriptions once and publishes their state: an active subscription
     * with the features they grant, or none without a feature. A failed fetch (not connected, or
     * the call failed) emits nothing, so PeriodicRefresher tries again.
     */
    fun fetchAll(): Flow<SubscriptionState> = flow {
        // Only IllegalStateException is caught, so other failures from this call reach the
        // collector.
        val features = try {
            subscriptionApi.listSubscriptions().features
        } catch (_: IllegalStateException) {
            return@flow
        }
        // An empty list becomes NoSubscription, but a non-empty list whose names are all unknown,
        // such as ["x"], still becomes an ActiveSubscription with no features.
        emitSubscriptionState(this, if (features.isEmpty()) NoSubscription else ActiveSubscription(toSubscriptionFeatures(features)))
    }

    suspend fun emitSubscriptionState(collector: FlowCollector<SubscriptionState>, state: SubscriptionState) {
        Logger.debug("<SubscriptionRepository> is emitting a new subscription state: $state")
        collector.emit(state)
        // The calling collector sees the state before the shared flow does.
        events.emit(state)
    }

    private fun toSubscriptionFeatures(features: List<String>): ArrayList<SubscriptionFeature> =
        ArrayList<SubscriptionFeature>().apply {
            for (feature in features) {
                when (feature) {
                    "paid-web-content" -> add(SubscriptionFeature.PAID_CONTENT)
                    "paid-web-magazine" -> add(SubscriptionFeature.PAID_MAGAZINE_CONTENT)
                    "no-ads" -> add(SubscriptionFeature.NO_ADS)
                    else -> Logger.warn(
                        "<SubscriptionRepository> encountered an unknown subscription feature %s, it will be ignored.",
                        feature,
                    )
                }
            }
        }
}
