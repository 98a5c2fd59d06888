package unnamed

import app.cash.sqldelight.ColumnAdapter

/** Column adapter of a table whose INTEGER column is read as an Int. */
interface IntColumnAdapters {
    val intAdapter: ColumnAdapter<Any, Long>
}
