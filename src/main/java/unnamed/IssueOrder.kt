package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/** The IssueOrder table of "bliss.db" (id, position); only its column adapters are used. */
class IssueOrder {

    class Adapter() {
        @JvmField
        val positionAdapter: ColumnAdapter<Int, Long> = IntColumnAdapter

        // The variant does not change the adapters.
        @Suppress("UNUSED_PARAMETER")
        constructor(variant: Int) : this()
    }
}
