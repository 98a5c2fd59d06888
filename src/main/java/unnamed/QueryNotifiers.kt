/*
 * Each field hands one table name to the emit callback it is given, so the queries that listen on
 * that table can be told it changed.
 */
package unnamed

/** The tables each generated statement tells its listening queries about. */
object QueryNotifiers {
    @JvmField
    val newsTables: ((String) -> Unit) -> Unit = { emit -> emit("News") }

    @JvmField
    val tagTables: ((String) -> Unit) -> Unit = { emit -> emit("Tag") }

    @JvmField
    val newsToTagTables: ((String) -> Unit) -> Unit = { emit -> emit("NewsToTag") }

    @JvmField
    val providerTables: ((String) -> Unit) -> Unit = { emit -> emit("Video") }

    /**
     * clearEventsCoroutine passes this after its delete on the queued read events.
     */
    @JvmField
    val TRACKER_EVENTS: ((String) -> Unit) -> Unit = { emit -> emit("TrackerEvents") }
}
