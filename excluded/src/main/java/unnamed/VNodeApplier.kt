/*
 * Applies Compose tree edits to a VNode tree. Inserts, moves and removals act on the children of
 * the current node, which must be a VNodeGroup, and clearing empties the root. Nodes are added
 * bottom-up only, since top-down insertion does nothing.
 */
package unnamed

import androidx.compose.runtime.AbstractApplier

class VNodeApplier(root: VNode) : AbstractApplier<VNode>(root) {
    override fun move(from: Int, to: Int, count: Int) {
        castToGroup(current).move(from, to, count)
    }

    override fun remove(index: Int, count: Int) {
        castToGroup(current).remove(index, count)
    }

    override fun insertTopDown(index: Int, instance: VNode) {
        // Ignored
    }

    override fun insertBottomUp(index: Int, instance: VNode) {
        val parent = castToGroup(current)

        parent.insertAt(index, instance)
    }

    override fun onClear() {
        val group = castToGroup(root)
        // The count is read from the root's current children, so all of them are removed.
        group.remove(0, group.children.size)
    }

    companion object {
        /**
         * Casts the given node to a [VNodeGroup], throwing if it is not one.
         */
        @JvmStatic
        fun castToGroup(current: VNode): VNodeGroup {
            if (current !is VNodeGroup) {
                error("Cannot only insert VNode into Group")
            }
            return current
        }
    }
}
