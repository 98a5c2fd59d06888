/*
 * A callable slot-table edit that runs with an applier, a slot writer and a remember manager. The
 * integer kind picks the edit, and index is the slot within the writer's current group. For kinds
 * 0 and 2, value is the content the slot is expected to hold; for kind 1 it is the new content;
 * for any other kind it must be an Anchor.
 */
package unnamed

internal class SlotEditAction(
    val value: Any?,
    val index: Int,
    val kind: Int
) : (Applier<Any?>, SlotWriter, RememberManager) -> Unit {
    override fun invoke(applier: Applier<Any?>, slots: SlotWriter, rememberManager: RememberManager) {
        when (kind) {
            // Forgets the remembered value and clears its slot.
            0 -> {
                // Checks the stored slot against the expected value before changing anything; a
                // mismatch raises an error and leaves the slot untouched.
                if (value != slots.slot(slots.currentGroup, index)) composeRuntimeError("Slot table is out of sync")
                // The cast throws if the value for kind 0 is not a RememberObserver.
                rememberManager.forgetting(value as RememberObserver)
                slots.set(index, Composer.Empty)
            }
            // Stores the value and releases whatever it replaces.
            1 -> {
                if (value is RememberObserver) rememberManager.remembering(value)
                // set returns the old slot content. A replaced RecomposeScopeImpl is released from
                // its owner, and its owner and tracking sets are cleared.
                when (val previous = slots.set(index, value)) {
                    is RememberObserver -> rememberManager.forgetting(previous)
                    is RecomposeScopeImpl -> {
                        previous.owner?.recomposeScopeReleased(previous)
                        previous.owner = null
                        previous.trackedInstances = null
                        previous.trackedDependencies = null
                    }
                }
            }
            // Clears the slot.
            2 -> {
                if (value != slots.slot(slots.currentGroup, index)) composeRuntimeError("Slot table is out of sync")
                slots.set(index, Composer.Empty)
            }
            // Inserts the node of the anchored group at the index.
            else -> {
                val anchor = value as Anchor
                // The anchor gives a group index, which is then turned into the writer's internal
                // group address.
                val address = slots.groupIndexToAddress(slots.anchorIndex(anchor))
                // Only node groups store a node in their data. For any other group, null is
                // inserted.
                val node = if (isNode(slots.groups, address)) {
                    slots.slots[slots.dataIndexToDataAddress(slots.dataIndex(slots.groups, address))]
                } else {
                    null
                }
                // Moves the applier up one level before inserting bottom-up at index.
                applier.up()
                applier.insertBottomUp(index, node)
            }
        }
    }
}
