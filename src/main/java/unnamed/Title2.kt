package unnamed

import app.cash.sqldelight.ColumnAdapter

/** The title table of "bliss.db"; only its column adapters are used. */
class Title2 {

    class Adapter(@JvmField val positionAdapter: ColumnAdapter<Int, Long>?)
}
