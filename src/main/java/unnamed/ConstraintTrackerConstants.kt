package unnamed

import androidx.work.Logger

abstract class ConstraintTrackerConstants {
    companion object {
        /**
         * Constant default value shared by subclasses.
         */
        @JvmField
        val DEFAULT: Int = 0

        init {
            // The tag is resolved here; the result is not kept.
            Logger.tagWithPrefix("ConstraintTracker")
        }
    }
}
