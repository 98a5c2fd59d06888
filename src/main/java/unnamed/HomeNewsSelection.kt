package unnamed

import app.cash.sqldelight.ColumnAdapter
import java.time.LocalDate

/** The HomeNewsSelection table of "bliss.db"; only its column adapters are used. */
class HomeNewsSelection {

    class Adapter(
        @JvmField val selectionTypeAdapter: ColumnAdapter<Int, Long>,
        @JvmField val positionAdapter: ColumnAdapter<Int, Long>,
        @JvmField val startDateAdapter: ColumnAdapter<LocalDate, String>,
        @JvmField val endDateAdapter: ColumnAdapter<LocalDate, String>,
    )
}
