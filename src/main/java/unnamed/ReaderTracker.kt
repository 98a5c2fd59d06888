package unnamed

/** The reading tracker a reader screen's model hands out: the issue or page it records reading time for. */
interface ReaderTracker
