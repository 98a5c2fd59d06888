/*
 * A node that a JobSupport holds either as its whole state or inside a node list, and subclasses
 * react through handle. dispose detaches the node. When the job's state is this node alone, it
 * compare-and-sets the state back to the empty active state. When the state is an incomplete state
 * that has a list, it marks the node removed by swinging its next pointer to a removed marker. If
 * the state is a different node, or an incomplete state without a list, nothing happens. job must
 * be set before dispose or toString is called.
 */
package unnamed

/**
 * A node in a job's list that reacts to the job's state.
 */
abstract class JobNode :
    LockFreeLinkedListNode(), DisposableHandleRef, Incomplete, Function1<Throwable?, Unit> {
    lateinit var job: JobSupport

    final override val isActive: Boolean get() = true
    final override val list: NodeList? get() = null

    final override fun dispose() {
        val jobSupport = job
        while (true) {
            val state = jobSupport.currentState()
            if (state !is JobNode) {
                if (state is Incomplete && state.list != null) {
                    // Unlink this node from the job's node list
                    while (true) {
                        // A next that is already a removed marker means the node was removed
                        // elsewhere, and a next that is this node itself leaves nothing to unlink.
                        val next = nextNode()
                        if (next is RemovedNode) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val nextListNode = next as LockFreeLinkedListNode
                        // The marker wrapping next is cached on next and reused, so repeated
                        // attempts do not allocate new markers.
                        var removed = LockFreeLinkedListNode.removedRefUpdater.get(nextListNode) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(nextListNode)
                            LockFreeLinkedListNode.removedRefUpdater.lazySet(nextListNode, removed)
                        }
                        // The compare-and-set is retried only while this node's next is still the
                        // same node; otherwise the outer loop reads next again.
                        do {
                            if (LockFreeLinkedListNode.nextUpdater.compareAndSet(this, next, removed)) {
                                nextListNode.correctPrev()
                                return
                            }
                        } while (LockFreeLinkedListNode.nextUpdater.get(this) === next)
                    }
                }
                return
            }
            if (state !== this) {
                return
            }
            val emptyActive = JobStates.EMPTY_ACTIVE
            // The compare-and-set is retried only while the state is still this node; otherwise
            // the outer loop reads the state again and takes the matching branch.
            do {
                if (JobSupport.stateUpdater.compareAndSet(jobSupport, state, emptyActive)) {
                    return
                }
            } while (JobSupport.stateUpdater.get(jobSupport) === state)
        }
    }

    open val parent: Job get() = job

    final override fun toString(): String =
        "${this::class.java.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"

    abstract fun handle(cause: Throwable?)
}
