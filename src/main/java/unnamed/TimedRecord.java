/*
 * RecordBase subclass that adds one mutable timestampMillis field.
 */
package unnamed;

public final class TimedRecord extends RecordBase {
   public long timestampMillis;
}
