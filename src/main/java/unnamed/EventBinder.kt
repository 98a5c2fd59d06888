package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.SqlPreparedStatement
import com.telsanex.reader.tracking.model.ReadEvent

/**
 * Binds a TrackerEvents row's type and event through the table's column adapters, as
 * [EventChannelFactory] holds them (the type adapter in source, the event adapter in value). [kind]
 * 5 is the insert of insertReadEvent, the only one built.
 */
class EventBinder(
    private val queries: ContentDatabase,
    private val type: Int,
    private val event: ReadEvent,
    val kind: Int,
) : (SqlPreparedStatement) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(statement: SqlPreparedStatement) {
        val adapters = queries.adapters as EventChannelFactory
        statement.bindLong(0, (adapters.source as ColumnAdapter<Int, Long>).encode(type))
        statement.bindString(1, (adapters.value as ColumnAdapter<Any, String>).encode(event))
    }
}
