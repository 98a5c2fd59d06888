package unnamed

/** Type of the helper that the activity component injects into MainActivityImpl.unusedHelper. */
interface UnusedHelper
