package unnamed

import app.cash.sqldelight.ColumnAdapter
import java.time.LocalDate

/** An issue as the screens and bookmarks pass it around: its id, title and checked flag. */
interface Issue {
    val id: String
    val title: String?
    val isChecked: Boolean

    /** The column adapters of the issue table: only release_date is stored as text and read as a date. */
    class Adapter(@JvmField val releaseDateAdapter: ColumnAdapter<LocalDate, String>)
}
