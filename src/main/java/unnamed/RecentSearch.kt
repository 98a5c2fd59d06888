package unnamed

import app.cash.sqldelight.ColumnAdapter
import java.time.LocalDate

/** The RecentSearch table of "bliss.db"; only its column adapters are used. */
class RecentSearch {

    class Adapter(@JvmField val last_accessAdapter: ColumnAdapter<LocalDate, String>)
}
