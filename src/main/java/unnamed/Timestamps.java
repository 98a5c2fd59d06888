/*
 * Plain mutable holder of five long fields with no logic.
 */
package unnamed;

public final class Timestamps {
   public long maximum;
   public long minimum;
   public long sampleSize;
   public long total;
   public long lastValue;
}
