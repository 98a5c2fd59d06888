package unnamed

import androidx.work.Logger

internal abstract class WorkConstraintsLog {
    companion object {
        @JvmField
        val DEFAULT: Int = 0

        /**
         * Runs once, when the companion is first loaded, and the returned tag is dropped.
         */
        init {
            // The tag itself is not kept; only the call remains.
            Logger.tagWithPrefix("WorkConstraintsTracker")
        }
    }
}
