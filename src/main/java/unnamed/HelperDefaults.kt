package unnamed

/** The one [UnusedHelper] that the activity component injects into MainActivityImpl. */
object HelperDefaults : UnusedHelper
