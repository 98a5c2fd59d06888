package unnamed

import app.cash.sqldelight.ColumnAdapter

/** Column adapter of the NewsToTag table: position is an Int, stored as INTEGER. */
class NewsToTagAdapter(@JvmField val positionAdapter: ColumnAdapter<Int, Long>)
