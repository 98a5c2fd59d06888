package unnamed

import app.cash.sqldelight.ColumnAdapter
import java.time.OffsetDateTime

/** Column adapters of the News table; each is set before the database is opened. */
class NewsAdapter {
    lateinit var publicationDateAdapter: ColumnAdapter<OffsetDateTime, String>

    lateinit var modificationDateAdapter: ColumnAdapter<OffsetDateTime, String>

    lateinit var readingTimeAdapter: ColumnAdapter<*, Long>

    lateinit var authorsAdapter: ColumnAdapter<*, String>
}
