/*
 * Mirrors every java.util.concurrent TimeUnit, nanoseconds to days, as a same-named constant
 * holding it.
 */
package unnamed

import java.util.concurrent.TimeUnit

enum class TimeUnitKind(val unit: TimeUnit) {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS),
}
