/*
 * A snapshot that allows reads only and counts how many holders keep it open. The count starts at
 * one for the snapshot itself. Each nested activation adds one and each deactivation removes one,
 * and pinning is released when the count falls to zero.
 */
package unnamed

internal class ReadOnlySnapshot(
    id: Int,
    invalid: SnapshotIdSet,
    readObserver: ((Any) -> Unit)?
) : Snapshot(id, invalid) {

    override val isReadOnly: Boolean get() = true
    override val readObserver: ((Any) -> Unit)?
    override val writeObserver: ((Any) -> Unit)? get() = null
    private var openCount: Int = 1

    init {
        this.readObserver = readObserver
    }

    override fun notifyObjectsInitialized() {
        // No-op for a read-only snapshot
    }

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): Snapshot {
        validateOpen(this)

        return NestedReadOnlySnapshot(id, invalid, readObserver, this)
    }

    override fun nestedActivated(snapshot: Snapshot) {
        openCount++
    }

    override fun nestedDeactivated(snapshot: Snapshot) {
        openCount--
        if (openCount == 0) {
            closeAndReleasePinning()
        }
    }

    override fun recordModified(state: StateObject) {
        error("Cannot modify a state object in a read-only snapshot")
    }

    override fun dispose() {
        // The disposed check stops a second dispose from lowering the count again.
        if (!disposed) {
            nestedDeactivated(this)
            super.dispose()
        }
    }
}
