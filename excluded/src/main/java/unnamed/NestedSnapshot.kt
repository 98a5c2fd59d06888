package unnamed

/**
 * A mutable snapshot nested inside [parent]. Applying it merges its changes into the parent
 * instead of the global state.
 */
class NestedSnapshot(
    id: Int,
    invalid: SnapshotMetadata,
    readObserver: Function1<Any?, Unit>?,
    writeObserver: Function1<Any?, Unit>?,
    @JvmField val parent: WritableSnapshot
) : WritableSnapshot(id, invalid, readObserver, writeObserver) {
    /**
     * Registers with the parent on construction. apply or onDispose must later report
     * deactivation.
     */
    init {
        parent.nestedActivated(this)
    }

    /**
     * Ensures nestedDeactivated reaches the parent only once, even when both apply and onDispose
     * run.
     */
    @JvmField
    var notified = false

    /**
     * Disposes the snapshot and, the first time only, tells the parent that this nested
     * snapshot is no longer active.
     */
    override fun onDispose() {
        if (!disposed) {
            super.onDispose()
            if (!notified) {
                notified = true
                parent.nestedDeactivated(this)
            }
        }
    }

    /**
     * Applies the changes made in this snapshot to the parent snapshot.
     *
     * @return a failure when the parent was already applied or disposed, or when the changes
     * conflict; otherwise the success result.
     */
    override fun apply(): CoroutineExceptionReporter {
        val parent = parent
        return if (parent.applied || parent.disposed)
            ApplyFailure()
        else {
            val modified = modified
            val previousId = id
            // Merges are computed before taking the lock, and only when something was modified.
            val observers = modified?.let { SnapshotKt.optimisticMerges(parent, this, parent.currentInvalid()) }
            synchronized(SnapshotKt.lock) {
                SnapshotKt.validateOpen(this)
                // With no changes the snapshot just closes, but its ids and handles still move to
                // the parent below.
                if (modified == null || modified.size == 0)
                    closeAndRelease()
                else {
                    val previousSnapshot =
                        applyLocked(parent.snapshotId(), observers, parent.currentInvalid())
                    // On conflict nothing moves to the parent, and applied and notified stay
                    // unchanged.
                    if (previousSnapshot != ApplyResults.SUCCESS) return previousSnapshot
                    val globalModified = parent.modifiedSet()
                    if (globalModified != null)
                        globalModified.addAll(modified)
                    else {
                        // When the parent has no set, ownership of this set passes to the parent.
                        parent.replaceModified(modified)
                        this.modified = null
                    }
                }
                if (parent.snapshotId() < previousId) parent.advance()
                // Drop this snapshot's id and its previous ids from the parent's invalid set.
                parent.updateInvalid(
                    parent.currentInvalid().clear(previousId).andNot(previousIds)
                )
                parent.recordPrevious(previousId)
                // Hand the pinning handle and the pinned handles over to the parent.
                val newId = this.pinningHandle
                pinningHandle = -1
                if (newId >= 0) {
                    val ids = parent.pinnedHandles
                    val size = ids.size
                    // Example: parent handles [4, 7] and newId 9 become [4, 7, 9].
                    val newIdSet = ids.copyOf(size + 1)
                    newIdSet[size] = newId

                    parent.pinnedHandles = newIdSet
                }

                parent.recordPreviousIds(previousIds)
                val nestedSnapshots = pinnedHandles
                if (nestedSnapshots.isNotEmpty()) {
                    val parentSnapshots = parent.pinnedHandles
                    val currentNestedProperties =
                        if (parentSnapshots.isNotEmpty()) {
                            val parentSize = parentSnapshots.size
                            val size = nestedSnapshots.size
                            // Parent handles come first: parent [1] and nested [5, 6] give [1, 5,
                            // 6].
                            val result = parentSnapshots.copyOf(parentSize + size)
                            nestedSnapshots.copyInto(result, parentSize, 0, size)
                            result
                        } else nestedSnapshots

                    parent.pinnedHandles = currentNestedProperties
                }
            }

            // Set only after the lock is released and everything has been handed over.
            applied = true

            if (!notified) {
                notified = true
                parent.nestedDeactivated(this)
            }

            ApplyResults.SUCCESS
        }
    }
}
