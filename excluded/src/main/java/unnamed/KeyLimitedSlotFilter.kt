/*
 * Trims slot ids so each key from factory survives at most seven times, keeping the earliest ids
 * in iteration order; isSameSlot treats two ids as one slot when their keys are equal.
 */
package unnamed

class KeyLimitedSlotFilter(
    @JvmField val factory: SlotIdFactory
) : SlotFilter {

    @JvmField
    val keyCounts = LinkedHashMap<Any?, Int>()

    override fun filter(slotIds: SlotFilterScope) {
        // Resetting per call keeps counts from carrying over between runs.
        keyCounts.clear()

        val iterator = slotIds.idsFromSlots.iterator()
        while (iterator.hasNext()) {
            val key = factory.keyOf(iterator.next())
            val count = keyCounts[key] ?: 0
            // A key is kept at most seven times; further ids with it are dropped.
            if (count == 7) {
                iterator.remove()
            } else {
                keyCounts[key] = count + 1
            }
        }
    }

    override fun isSameSlot(id: Any?, otherId: Any?): Boolean =
        factory.keyOf(id) == factory.keyOf(otherId)
}
