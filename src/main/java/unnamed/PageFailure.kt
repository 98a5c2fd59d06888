package unnamed

/** A page that could not be resolved or read, with the cause. */
class PageFailure(val error: Throwable) : PageOutcome()
