/*
 * Walks the destinations in a NodeStore's sparse array by position and allows removal during the
 * walk. remove detaches the current destination from its parent and marks its slot with the
 * removal marker, setting the garbage flag instead of shifting entries.
 */
package unnamed

import androidx.navigation.NavDestination
import java.util.NoSuchElementException

class SparseNodeIterator(@JvmField val owner: NodeStore) : MutableIterator<NavDestination> {
    /**
     * Position of the last returned element; -1 before the first next().
     */
    @JvmField var index = -1
    /**
     * Permits exactly one remove per next().
     */
    @JvmField var canRemove = false
    override fun hasNext() = index + 1 < owner.nodes.size()
    override fun next(): NavDestination {
        if (!hasNext()) throw NoSuchElementException()
        canRemove = true
        return owner.nodes.valueAt(++index) as NavDestination
    }
    override fun remove() {
        check(canRemove) { "You must call next() before you can remove an element" }
        owner.nodes.apply {
            (valueAt(index) as NavDestination).parent = null
            val removedIndex = index
            // An already marked slot is left alone, so garbage is set only on a real removal.
            if (values[removedIndex] !== SPARSE_NODE_ARRAY_MARKER) {
                values[removedIndex] = SPARSE_NODE_ARRAY_MARKER
                garbage = true
            }
            // Steps back one so the following next() reads removedIndex again.
            index = removedIndex - 1
        }
        canRemove = false
    }
}
