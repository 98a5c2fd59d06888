/*
 * Creates the reader tracking database at schema version 1: a single TrackerEvents table whose
 * rows get an autoincrementing id and hold a date, an integer type and the event text.
 */
package unnamed

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/** Schema of "ReaderTracking.db": the reader events waiting to be sent. */
object ReaderTrackingSchema : SqlSchema<QueryResult.Value<Unit>> {

    override val version: Long = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
        driver.execute(
            null,
            "CREATE TABLE TrackerEvents(\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    date INTEGER NOT NULL,\n    type INTEGER NOT NULL,\n    event TEXT NOT NULL\n)",
            0
        )
        return QueryResult.Unit
    }

    /**
     * Migration runs no statement, so an existing database keeps whatever tables it already has.
     */
    override fun migrate(
        driver: SqlDriver,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
}
