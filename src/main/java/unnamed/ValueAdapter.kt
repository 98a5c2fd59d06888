package unnamed

import app.cash.sqldelight.ColumnAdapter

/**
 * A column adapter seen with its types erased: the generated queries keep their adapters as Any
 * and cast them to this to encode or decode a column value.
 */
typealias ValueAdapter = ColumnAdapter<Any, Any>
