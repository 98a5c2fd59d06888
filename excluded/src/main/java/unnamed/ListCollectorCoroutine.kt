/*
 * Collects the source's interactions into a ListCollectorStep that holds a fresh list and the
 * filter state; the source must be an InteractionSourceImpl.
 */
package unnamed

class ListCollectorCoroutine internal constructor(
    private val source: InteractionSource,
    private val filter: MutableBooleanState,
) {
    suspend fun run() {
        val list = ArrayList<Any?>()
        (source as InteractionSourceImpl).interactions.collect(
            ListCollectorStep(list, filter, 0)
        )
    }
}
