/*
 * Inserts a read event of the given type into TrackerEvents, stamped with SQLite's current Unix
 * time, skipping rows that conflict with a constraint, and then notifies that table's query
 * listeners.
 */
package unnamed

import com.telsanex.reader.tracking.model.ReadEvent

fun insertReadEvent(tracker: ReaderEventQueue, type: Int, event: ReadEvent) {
    val queries = (tracker.readerEventDb as ReaderTrackingDatabase).queries
    val identifier: Int? = 2083182006
    val binder = EventBinder(queries, type, event, 5)
    queries.driver
        .execute(identifier, "INSERT OR IGNORE INTO TrackerEvents(date, type, event)\nVALUES (strftime('%s'), ?, ?)", 2, binder)
    queries.notifyQueries(2083182006, QueryNotifiers.TRACKER_EVENTS)
}
