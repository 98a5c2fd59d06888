package unnamed

import java.util.concurrent.Executor

/**
 * The channel-factory role of [EventChannelFactory] (its constructor over a ServiceHost and
 * subscribe), moved out of it line for line: no file constructs it with a ServiceHost, and the
 * ChannelFactory, ChannelRequest, ChannelHandle, ServiceHost and ProviderAdapter that it names
 * stand in no file. Out of the build.
 */
class EventChannelFactoryChannelRole : ChannelFactory {

    @JvmField
    val source: Any
    @JvmField
    val value: Any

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
