/*
 * Holds a clock and a map from event policy to backoff values, and turns them into retry delays.
 * computeNextDelay reads the current time through the clock and takes the policy's base and
 * maximum delay from the map. Both fields take part in equality and hashing.
 */
package unnamed;

import java.util.Map;

public final class SchedulerConfig {
    public final Clock2 clock;
    public final Map values;

    public SchedulerConfig(Clock2 clock, Map values) {
        // Null arguments are rejected here, so later methods use clock and values without checks.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        } else {
            this.clock = clock;
            if (values == null) {
                throw new NullPointerException("Null values");
            } else {
                this.values = values;
            }
        }
    }

    // Exponential backoff, at least the remaining time and at most the configured maximum delay.
    public final long computeNextDelay(EventPolicy detection, long numRetries, int attempt) {
        long delayResult = numRetries - ((SystemClock2) this.clock).getTime();
        BackoffValues backoff = (BackoffValues) this.values.get(detection);
        long baseDelay = backoff.baseDelay;
        int exponent = attempt - 1;
        long logBase = baseDelay > 1L ? baseDelay : 2L;
        // For attempt 1 the exponent is 0, so the log is of zero and gives negative infinity. The
        // ratio then becomes zero, and factor falls back to 1.0.
        double factor = Math.max(1.0, Math.log(10000.0) / Math.log(logBase * exponent));
        // For example, baseDelay 30000, attempt 3 and a remaining time of 0 give factor 1.0,
        // because log(10000)/log(60000) is below 1, so 9 × 30000 = 270000 is returned unless
        // maxDelay is smaller.
        return Math.min(Math.max((long) (Math.pow(3.0, exponent) * baseDelay * factor), delayResult), backoff.maxDelay);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SchedulerConfig)) {
            return false;
        } else {
            SchedulerConfig kkk = (SchedulerConfig) obj;
            Clock2 clock = this.clock;

            Clock2 clock_new = kkk.clock;

            if (clock.equals(clock_new)) {
                Map map = this.values;
                Map map_new = kkk.values;
                if (map.equals(map_new)) {
                    return true;
                }
            }
            return false;
        }
    }

    public int hashCode() {
        // The hash combines both fields, so equal configs always hash alike.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    public String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
