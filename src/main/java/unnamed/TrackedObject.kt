package unnamed

/** An object a [TrackedReference] follows weakly; no member is called through it. */
interface TrackedObject
