/*
 * Implements a snapshot that has no state of its own and forwards most calls to currentSnapshot,
 * which is the parent or, without one, whichever global snapshot is current. It keeps only a read
 * observer, merged at construction from the observer passed in and the parent's or the global
 * root's observer. It reports no write observer and rejects k and l outright. Nested snapshots
 * made by t carry the merged observers, and disposing can reach the parent when propagateDispose
 * is set.
 */
package unnamed

class TransparentMutableSnapshot(
    val parent: Snapshot?,
    previousObserver: ((Any) -> Unit)?,
    val propagateDispose: Boolean
) : Snapshot(0, SnapshotMetadata.EMPTY) {
    /**
     * Assigned once in init and returned by f.
     */
    val readObserver: ((Any) -> Unit)?

    override fun d(): Int = currentSnapshot.d()

    override fun e(): SnapshotMetadata = currentSnapshot.e()

    override fun g(): Boolean = currentSnapshot.g()

    val applied: Boolean = false

    override fun i(): ((Any) -> Unit)? {
        return null
    }

    override fun f(): ((Any) -> Unit)? {
        return readObserver
    }

    override fun t(readObserver: ((Any) -> Unit)?): Snapshot {
        // Merges the caller's observer with this snapshot's own, so reads inside the nested
        // snapshot notify both.
        val nestedReadObserver = SnapshotFunctions.mergeObservers(readObserver, this.readObserver, true)
        return when (applied) {
            false -> {
                // The child is created without an observer, then wrapped together with the merged
                // observer.
                val child = currentSnapshot.t(null)
                SnapshotFunctions.wrapSnapshot(child, nestedReadObserver, true)
            }

            else -> currentSnapshot.t(nestedReadObserver)
        }
    }

    override fun c() {
        c = true
        // With a null parent, or with propagateDispose false, only this snapshot is marked.
        if (propagateDispose) {
            parent?.c()
        }
    }

    override fun k(snapshot: Snapshot) = SnapshotErrors.unsupported()

    override fun l(snapshot: Snapshot) = SnapshotErrors.unsupported()

    override fun m() {
        currentSnapshot.m()
    }

    override fun n(state: SnapshotState) {
        currentSnapshot.n(state)
    }

    /**
     * The getter re-reads the global snapshot on each access, so a parentless instance follows
     * whichever global snapshot is current when the call is made.
     */
    val currentSnapshot: Snapshot
        get() = parent ?: SnapshotFunctions.currentGlobalSnapshot.get() as Snapshot

    init {
        // Falls back to the global snapshot's observer when the parent has none.
        this.readObserver =
            (parent?.f() ?: (SnapshotFunctions.currentGlobalSnapshot.get() as RootSnapshot).globalReadObserver)
                .let { SnapshotFunctions.mergeObservers(previousObserver, it, false) }
    }
}
