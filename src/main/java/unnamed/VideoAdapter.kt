package unnamed

import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/** The column adapters of the feed database's Video table (ServiceFactory builds it with kind 1): its INTEGER hash column. */
class VideoAdapter(@JvmField val kind: Int) {
    @JvmField
    val hashAdapter = IntColumnAdapter
}
