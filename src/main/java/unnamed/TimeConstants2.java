/*
 * Shared timeout of three minutes, which the field stores as 180000 milliseconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants2 {
    public static final long TIMEOUT_MS = TimeUnit.MINUTES.toMillis(3L);
}
