package unnamed

/** The bliss helper injected into the news list; the list calls nothing on it. */
interface ChassisSample
