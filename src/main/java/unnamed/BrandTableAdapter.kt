package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/** The column adapters of the brand table: its INTEGER position. */
class BrandTableAdapter {
    @JvmField
    val positionAdapter: ColumnAdapter<Int, Long> = IntColumnAdapter
}
