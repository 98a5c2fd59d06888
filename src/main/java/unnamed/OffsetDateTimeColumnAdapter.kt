package unnamed

import app.cash.sqldelight.ColumnAdapter
import java.time.OffsetDateTime

/** Stores an OffsetDateTime as its ISO-8601 text (the TEXT date columns of the News table). */
object OffsetDateTimeColumnAdapter : ColumnAdapter<OffsetDateTime, String> {
    override fun decode(databaseValue: String): OffsetDateTime = OffsetDateTime.parse(databaseValue)

    override fun encode(value: OffsetDateTime): String = value.toString()
}
