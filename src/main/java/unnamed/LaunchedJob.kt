package unnamed

/** A connector's activity check, built by startActivityCheck and run later as [block]. */
class LaunchedJob(val block: suspend () -> Unit)
