package unnamed

/** The content a reader page shows once loaded: its PDF pages or a single picture. */
interface ReaderContent
