package unnamed

import java.util.concurrent.Executor

class EventChannelFactory : ChannelFactory {

    @JvmField
    val source: Any
    @JvmField
    val value: Any

    constructor(eventAdapter: MoshiColumnAdapter) {
        val typeAdapter = app.cash.sqldelight.adapter.primitive.IntColumnAdapter
        source = typeAdapter
        value = eventAdapter
    }

    /**
     * The background executor is read but not passed on. The handle is built from this factory and
     * the request only.
     */
    override fun subscribe(n: ChannelRequest): Any {
        val executor: Executor = ((source as ServiceHost).owner.executors as ExecutorSet).background
        return ChannelHandle(this, n, 1)
    }

    /**
     * Both fields depend on the host: it is kept as the source, and the value adapter is built
     * from it.
     */
    constructor(host: ServiceHost) {
        source = host
        value = ProviderAdapter(host)
    }
}
