/*
 * Collects the flow of the holder's listener into the given SessionDetails collector.
 */
package unnamed

class FlowSubscriptionCollector(private val holder: SessionTracker2, private val collector: SessionDetails) {
    suspend fun collect() {
        holder.getListener().getFlow().collect(collector)
    }
}
