package unnamed

/** The reader tracking database: the queries over its TrackerEvents table. */
interface ReaderTrackingDb {
    val queries: ContentDatabase
}
