package unnamed

import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * The column adapters of the feed database's Section table: its INTEGER type and position columns.
 * (ServiceFactory named it SectionAdapter, the name of the home query's Apollo adapter.)
 */
class SectionColumnAdapters {
    @JvmField
    val typeAdapter = IntColumnAdapter

    @JvmField
    val positionAdapter = IntColumnAdapter
}
