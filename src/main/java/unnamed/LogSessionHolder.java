/*
 * Holds one Android media-metrics LogSessionId in a public final field, assigned once by the
 * constructor.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {

    public static final int NO_SESSION_ID = 0;
    static {
        LogSessionId defaultSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }
    public final LogSessionId logSessionId;

    public LogSessionHolder(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }
}
