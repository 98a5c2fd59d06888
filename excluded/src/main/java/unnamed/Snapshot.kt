/*
 * Base snapshot that pins an invalid id under the shared lock. A nonzero id pins the lowest
 * invalid id, and the pinning table's returned slot is stored in slotIndex. dispose and
 * releaseIndex free that slot once and set slotIndex to -1; disposeLocked also removes the id from
 * the open set. takeAndRecycle swaps the per-thread current snapshot.
 */
package unnamed

abstract class Snapshot(id: Int, invalid: SnapshotMetadata) {
    open var invalid = invalid
    open var id = id
    var disposed: Boolean = false

    // Pins the lowest invalid id, or this snapshot's own id when none is invalid
    var slotIndex: Int = if (id != 0) {
        val invalidIds = this.invalid
        var lowest = id
        val belowBound = invalidIds.belowBound
        if (belowBound != null) {
            lowest = belowBound[0]
        } else if (invalidIds.lowerBits != 0L) {
            lowest = invalidIds.lowerBits.countTrailingZeroBits() + invalidIds.lowerBound
        } else if (invalidIds.upperBits != 0L) {
            lowest = invalidIds.upperBits.countTrailingZeroBits() + invalidIds.lowerBound + 64
        }
        synchronized(SnapshotKt.lock) { SnapshotKt.pinningTable.add(lowest) }
    } else -1

    companion object {
        @JvmStatic
        fun release(snapshot: Snapshot) {
            SnapshotKt.threadSnapshot.set(snapshot)
        }
    }

    fun disposeLocked() {
        // This takes the lock itself but does not set disposed.
        synchronized(SnapshotKt.lock) {
            updateOpenSet()
            releaseIndex()
        }
    }

    open fun dispose() {
        disposed = true
        synchronized(SnapshotKt.lock) {
            // Resetting slotIndex to -1 makes later releases do nothing.
            if(slotIndex >= 0) {
                SnapshotKt.releasePinning(slotIndex)
                slotIndex = -1
            }
        }
    }

    abstract val readOnly: Boolean

    abstract val readObserver: ((Any) -> Unit)?

    abstract val writeObserver: ((Any) -> Unit)?

    open fun updateOpenSet() {
        SnapshotKt.openSnapshots = SnapshotKt.openSnapshots.clear(id)
    }

    open fun releaseIndex() {
        if(slotIndex >= 0) {
            SnapshotKt.releasePinning(slotIndex)
            slotIndex = -1
        }
    }

    abstract fun fork(readObserver: ((Any) -> Unit)?): Snapshot

    abstract fun setParent(parent: Snapshot)

    abstract fun addNestedSnapshot(child: Snapshot)

    /**
     * Returns the snapshot that was current on this thread and installs this one in its place.
     */
    fun takeAndRecycle(): Snapshot? = (SnapshotKt.threadSnapshot.get() as Snapshot?).also { SnapshotKt.threadSnapshot.set(this) }

    abstract fun validate()

    abstract fun recordWrite(state: SnapshotState)

    /**
     * Reads 0 by default, and setting it throws unless a subclass overrides it.
     */
    open var writeCount: Int
        get() = 0
        set(value) {
            throw IllegalStateException("Updating write count is not supported for this snapshot")
        }
}
