/*
 * Runs one deferred composition change, and type decides what value holds.
 */
package unnamed

class SlotAction(val type: Int, val value: Any) :
    Function3<Applier<Any?>, SlotWriter, RememberManager, Unit> {
    override fun invoke(
        applier: Applier<Any?>,
        slots: SlotWriter,
        rememberManager: RememberManager
    ) {
        // Type 0 queues a callback as a remember effect, and type 1 moves the applier down through
        // each array element in order. Any other type starts the slot at the anchor's index.
        when (type) {
            0 -> {
                rememberManager.effects += value as () -> Unit
            }
            1 -> {
                (value as Array<*>).forEach { applier.down(it) }
            }
            else -> {
                slots.ensureStarted(slots.anchorIndex(value as Anchor))
            }
        }
    }
}
