package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.adapter.primitive.FloatColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import java.time.LocalDate

/** An issue as the screens and bookmarks pass it around: its id, title and checked flag. */
interface Issue {
    val id: String
    val title: String?
    val isChecked: Boolean

    /**
     * The column adapters of the issue table: release_date is stored as text and read as a date,
     * availableFormat as comma-separated text; the other adapted columns are plain numbers.
     */
    class Adapter(
        @JvmField val releaseDateAdapter: ColumnAdapter<LocalDate, String>,
        @JvmField val numberAdapter: ColumnAdapter<Int, Long> = IntColumnAdapter,
        @JvmField val pagesAdapter: ColumnAdapter<Int, Long> = IntColumnAdapter,
        @JvmField val formatRatioAdapter: ColumnAdapter<Float, Double> = FloatColumnAdapter,
        @JvmField val availableFormatAdapter: ColumnAdapter<List<String>, String> = StringListColumnAdapter,
        @JvmField val favoriteStateAdapter: ColumnAdapter<Int, Long> = IntColumnAdapter,
        @JvmField val lastSeenPageAdapter: ColumnAdapter<Int, Long> = IntColumnAdapter,
        @JvmField val userLastSeenPageAdapter: ColumnAdapter<Int, Long> = IntColumnAdapter,
    )
}
