/*
 * Mutable pair of a float value and a long timestamp, compared by value.
 */
package unnamed;

public final class DataPointAtTime {
    public float dataPoint;
    public long time;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime dataPointAtTime = (DataPointAtTime) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, consistent
        // with floatToIntBits in hashCode.
        return this.time == dataPointAtTime.time && Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
    }

    @Override
    public final int hashCode() {
        long j = this.time;
        // The 64-bit time is folded to 32 bits by XOR of its halves (time 1 gives 1), multiplied
        // by 31 and added to the float's bits.
        return (((int) (j ^ (j >>> 32))) * 31) + Float.floatToIntBits(this.dataPoint);
    }

    @Override
    public final String toString() {
        return "DataPointAtTime(time=" + this.time + ", dataPoint=" + this.dataPoint + ')';
    }
}
