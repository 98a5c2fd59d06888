/*
 * Creates a node, stores it on the anchor's current slot group, inserts it top-down at index, then
 * moves the applier down into it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class NodeInserter(private val factory: () -> Any?, private val anchor: Anchor, private val index: Int) : Lambda<Unit>(3), (Applier<Any?>, SlotWriter, RememberManager) -> Unit {
    override fun invoke(applier: Applier<Any?>, slots: SlotWriter, rememberManager: RememberManager) {
        val node = factory.invoke()
        slots.updateNodeOfGroup(slots.anchorIndex(anchor), node)
        applier.insertTopDown(index, node)
        applier.down(node)
    }
}
