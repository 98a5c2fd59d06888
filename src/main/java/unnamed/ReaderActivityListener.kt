package unnamed

/** Marks the activity that hosts the reader pages. */
interface ReaderActivityListener
