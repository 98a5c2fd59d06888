package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/** The column adapters of the issuePage table of "bliss.db": its page number is an Int. */
class IssuePageAdapter {
    @JvmField
    val pageAdapter: ColumnAdapter<Int, Long> = IntColumnAdapter
}
