/*
 * Subcomposes content into a node chosen for a slot id, working through the attached state. The
 * state must be assigned before subcompose runs. An id already in nodeBySlotId is left as is.
 * Otherwise the node is taken from precomposedNodes, then from takeReusableNode, and only then
 * newly created. Each taken or created node is recorded under its id.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.node.a

class SubcomposeSlots(val slotReusePolicy: SlotReusePolicy) {
    var state: SubcompositionsState? = null

    /**
     * Throws IllegalArgumentException with this message while state is null.
     */
    fun requireState(): SubcompositionsState {
        return requireNotNull(state) {
            "SubcomposeLayoutState is not attached to SubcomposeLayout"
        }
    }

    fun subcompose(
        slotId: Any?,
        content: @Composable () -> Unit
    ): SubcomposeResult {
        val state = requireState()
        state.ensureConsistent()
        // A duplicate id gets no new node or subcomposition, only a fresh SubcomposeResult.
        if (!state.nodeBySlotId.containsKey(slotId)) {
            val precomposedNodes = state.precomposedNodes
            var node = precomposedNodes[slotId]
            if (node == null) {
                node = state.takeReusableNode(slotId)
                val root = state.root
                if (node != null) {
                    // Move the reused node to the end of the root's children
                    val currentIndex = root.n().indexOf(node)
                    val size = root.n().size
                    root.k = true
                    root.E(currentIndex, size, 1)
                    root.k = false
                    state.precomposedCount++
                } else {
                    val size = root.n().size
                    val newNode = a(2, true)
                    root.k = true
                    root.v(size, newNode)
                    root.k = false
                    // Both branches bump precomposedCount, so it grows once per node added to
                    // precomposedNodes.
                    state.precomposedCount++
                    node = newNode
                }
                // Storing the node here lets a later call with the same id find it above instead
                // of taking another.
                precomposedNodes[slotId] = node
            }
            state.subcomposeNode(node as a, slotId, content)
        }
        return SubcomposeResult(state, slotId)
    }

    val precomposeSlots = SlotFactory(this, 3)
    val activeSlots = SlotFactory(this, 0)
    val reusableSlots = SlotFactory(this, 2)
    val discardedSlots = SlotFactory(this, 1)


}
