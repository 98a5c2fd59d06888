package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/** The column adapters of a table whose only adapted column is an INTEGER position (category, TopActu). */
class TableAdapter() {
    @JvmField
    val columnAdapter: ColumnAdapter<Int, Long> = IntColumnAdapter

    // The variant names the table (0 category, 1 TopActu); both adapt the same way.
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()
}
