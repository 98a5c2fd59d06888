/*
 * Holds a float as a snapshot-aware state whose values live in a chain of MutableFloatValue
 * records headed by `next`. Reads pick the record visible to the current snapshot. Writes go into
 * a record owned by the current snapshot under `lock`, and that snapshot is then told of the
 * write. `next` is lateinit, so it must be assigned before any read, write or toString.
 */
package unnamed

internal abstract class MutableFloatStateImpl : StateObject, MutableFloatState, SnapshotValueState, MutableValueState {
    lateinit var next: MutableFloatValue

    override val firstStateRecord: StateRecord
        get() = this.next

    /**
     * The float value contained in the state object.
     */
    var floatValue: Float
        get() {
            return (this.next.readable(this) as MutableFloatValue).value
        }
        set(value) {
            val current = this.next.currentRecord() as MutableFloatValue
            // Equal values return early, so setting 1.0f on a state already at 1.0f takes no lock
            // and sends no notification.
            if (current.value != value) {
                // Write into a record owned by the current snapshot, then notify it of the write
                val record = this.next
                val snapshot: Snapshot
                synchronized(lock) {
                    snapshot = currentSnapshot()
                    (record.overwritableRecord(this, snapshot, current) as MutableFloatValue).value = value
                }
                // The notification runs after the lock is released, using the snapshot captured
                // inside it.
                snapshot.notifyWrite(this)
            }
        }

    public override fun getPolicy(): SnapshotMutationPolicy<Float> {
        return structuralEqualityPolicy()
    }

    public override fun getValue(): Float {
        return this.floatValue
    }

    public override fun setValue(value: Float) {
        this.floatValue = value
    }

    public override fun prependStateRecord(value: StateRecord) {
        // Replaces the head of the record chain; anything other than a MutableFloatValue makes the
        // cast throw.
        this.next = (value as MutableFloatValue)
    }

    public override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? {
        val current = current as MutableFloatValue
        val applied = applied as MutableFloatValue
        // The merge is accepted only when both sides hold the same float: 2.0f and 2.0f returns
        // current, while 2.0f and 3.0f returns null.
        return if (current.value == applied.value) current else null
    }

    public override fun toString(): String {
        return "MutableFloatState(value=" + (this.next.currentRecord() as MutableFloatValue).value + ")@" + this.hashCode()
    }
}
