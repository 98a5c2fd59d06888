package unnamed

/**
 * The column adapters of the reader tracking table: its INTEGER column and its JSON events column.
 * The channel-factory role merged into this class stands in EventChannelFactoryChannelRole.kt.
 */
class EventChannelFactory {

    @JvmField
    val source: Any
    @JvmField
    val value: Any

    constructor(eventAdapter: MoshiColumnAdapter) {
        val typeAdapter = app.cash.sqldelight.adapter.primitive.IntColumnAdapter
        source = typeAdapter
        value = eventAdapter
    }
}
