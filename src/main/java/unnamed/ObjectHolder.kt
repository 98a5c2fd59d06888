package unnamed

import androidx.compose.runtime.snapshots.StateRecord
/**
 * Snapshot state record holding a single value.
 */
public class ObjectHolder(public var value: Any?) : StateRecord() {
  /**
   * Only ever given another ObjectHolder; any other record type fails the cast.
   */
  public override fun assign(value: StateRecord) {
    this.value = (value as ObjectHolder).value
  }

  /**
   * The new record starts with the same value reference.
   */
  public override fun create(): StateRecord = ObjectHolder(value)
}
