/*
 * Reads and deletes queued read events in the TrackerEvents table, always on the IO dispatcher.
 * bookPageLoadCoroutine loads one batch of a single type, and clearEventsCoroutine deletes the
 * rows by id and then tells the table's listeners. Calling them in turn drains the queue one batch
 * at a time.
 */
package unnamed

import app.cash.sqldelight.db.QueryResult
import com.telsanex.reader.tracking.model.ReadEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The oldest [limit] queued read events of [type] (0 issue, 1 article), oldest first. */
suspend fun ReaderEventQueue.bookPageLoadCoroutine(type: Int, limit: Int): List<QueuedReadEvent> =
    withContext(Dispatchers.IO) {
        val queries = readerEventDb.queries
        // The event column holds text; this adapter turns each row's string back into a ReadEvent.
        val eventAdapter = (queries.adapters as EventChannelFactory).value as MoshiColumnAdapter
        queries.driver.executeQuery(
            null,
            "SELECT id, date, event FROM TrackerEvents WHERE type = ? ORDER BY id LIMIT ?",
            { cursor ->
                val events = ArrayList<QueuedReadEvent>()
                // Rows arrive in id order, so the list is oldest first; a NULL id, date or event
                // throws at its !!.
                while (cursor.next().value) {
                    val event = eventAdapter.decode(cursor.getString(2)!!) as ReadEvent
                    events += QueuedReadEvent(cursor.getLong(0)!!, cursor.getLong(1)!!, event)
                }
                QueryResult.Value(events)
            },
            2,
        ) {
            bindLong(0, type.toLong())
            bindLong(1, limit.toLong())
        }.value
    }

/** Deletes the given queued events, once they are sent. */
suspend fun ReaderEventQueue.clearEventsCoroutine(events: List<QueuedReadEvent>) {
    // An empty list returns at once, with no statement run and no notification sent.
    if (events.isEmpty()) return
    withContext(Dispatchers.IO) {
        val queries = readerEventDb.queries
        queries.driver.execute(
            null,
            "DELETE FROM TrackerEvents WHERE id IN " + ContentDatabase.createArguments(events.size),
            events.size,
        ) {
            // Binds one id per placeholder in list order; for example, three events give three
            // placeholders, bound at indexes 0, 1 and 2.
            events.forEachIndexed { index, queued -> bindLong(index, queued.id) }
        }
        // Notifies only after the delete, so a query that watches TrackerEvents sees the rows
        // already gone.
        queries.notifyQueries(1147365432, QueryNotifiers.TRACKER_EVENTS)
    }
}
