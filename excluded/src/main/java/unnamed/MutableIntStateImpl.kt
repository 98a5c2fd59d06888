/*
 * Int state kept in a chain of snapshot records that starts at next. Reads go through
 * SnapshotStates.readable. A write takes SnapshotStates.lock, gets a writable record for the
 * active snapshot and stores the value, then calls notifyWrite after the lock is released. The
 * boxed value property converts any Number to Int and routes it through intValue.
 */
package unnamed

abstract class MutableIntStateImpl : StateObject, MutableIntState, SnapshotMutableState {
  lateinit var next: MutableIntValue

  override fun prependStateRecord(value: StateRecord) {
    next = value as MutableIntValue
  }

  override val firstStateRecord: StateRecord
    get() = next

  override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? {
    val currentRecord = current as MutableIntValue
    val appliedRecord = applied as MutableIntValue
    // A merge succeeds only when both sides hold the same value: current 5 and applied 5 returns
    // current, while 5 and 7 returns null.
    return if (currentRecord.value != appliedRecord.value) null else current
  }

  override val policy: SnapshotMutationPolicy
    get() = DefaultMutationPolicy

  var intValue: Int
    get() = (SnapshotStates.readable(next, this) as MutableIntValue).value
    set(value) {
      val current = SnapshotStates.current(next) as MutableIntValue
      // An unchanged value skips the lock and the write notification.
      if (current.value != value) {
        val record = next
        val snapshot = synchronized(SnapshotStates.lock) {
          val active = SnapshotStates.currentSnapshot()
          (SnapshotStates.writable(record, this, active, current) as MutableIntValue).value = value
          active
        }
        SnapshotStates.notifyWrite(snapshot, this)
      }
    }

  override var value: Any?
    get() = intValue
    set(value) {
      intValue = (value as Number).toInt()
    }

  override fun toString(): String =
    "MutableIntState(value=${(SnapshotStates.current(next) as MutableIntValue).value})@${hashCode()}"
}
