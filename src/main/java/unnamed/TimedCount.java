/*
 * Immutable pair of a count and a timestamp; the constructor ignores its third argument.
 */
package unnamed;

import java.util.Date;

public final class TimedCount {
    public final int count;
    public final Date timestamp;

    public TimedCount(int count, Date timestamp, int unused) {
        this.count = count;
        this.timestamp = timestamp;
    }
}
