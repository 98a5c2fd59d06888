package unnamed

import java.io.File

/**
 * Shared state for counting the process's open file descriptors (entries of /proc/self/fd), which
 * hardware bitmaps use up; [belowEntryLimit] caches the last count's verdict.
 */
object DirectoryEntryBudget {
    @JvmField
    val directory = File("/proc/self/fd")

    @JvmField
    val lock = Any()

    @JvmField
    var callsSinceCheck = 0

    @JvmField
    var lastCheckTime = 0L

    @JvmField
    var belowEntryLimit = true
}
