package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a doubly linked list whose links change only through the atomic updaters below. _next
 * can hold the CLOSED marker.
 */
internal abstract class LockFreeNode(prev: LockFreeNode?) {

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    /**
     * The successor of this node, or `null` when there is none or the list was closed.
     */
    val next: LockFreeNode?
        get() {
            val next = nextUpdater.get(this)
            if (next === ListMarkers.CLOSED) {
                return null
            }
            return next as LockFreeNode?
        }

    /**
     * Returns `true` when this node is logically removed from the list.
     */
    abstract val isRemoved: Boolean

    // Drops the link to the predecessor.
    fun cleanPrev() {
        // lazySet is an ordered write without a full fence, so other threads may still see the old
        // predecessor for a while.
        prevUpdater.lazySet(this, null)
    }

    /**
     * Unlinks this node by connecting its closest alive neighbours.
     * A node without a successor is left in place.
     */
    fun remove() {
        if (next == null) return
        while (true) {
            // Walks back past removed predecessors; prev becomes null if none is alive.
            var prev = prevUpdater.get(this) as LockFreeNode?
            while (prev != null && prev.isRemoved) {
                prev = prevUpdater.get(prev) as LockFreeNode?
            }
            var next = this.next!!
            // Walks forward past removed successors but stops at the last node, even if that one
            // is removed.
            while (next.isRemoved) {
                next = next.next ?: break
            }
            // point the alive successor back to the alive predecessor, unless its link was already cleared
            while (true) {
                val current = prevUpdater.get(next)
                val update = if (current == null) null else prev
                // Retries only when another thread changed the back-link between the read and the
                // CAS.
                if (prevUpdater.compareAndSet(next, current, update)) break
            }
            if (prev != null) {
                // A plain write. The neighbour check below restarts the loop if either side was
                // removed meanwhile.
                nextUpdater.set(prev, next)
            }
            // a neighbour got removed meanwhile, so start over
            if (next.isRemoved && next.next != null || prev != null && prev.isRemoved) continue
            return
        }
    }

    companion object {
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LockFreeNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_next")

        @JvmField
        val prevUpdater: AtomicReferenceFieldUpdater<LockFreeNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_prev")
    }
}
