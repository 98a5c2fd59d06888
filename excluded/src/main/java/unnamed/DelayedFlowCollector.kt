/*
 * A collector that rebuilds each RequestMessage with a TimingPolicy carrying delayMillis and the
 * current wall-clock time, then forwards the rebuilt message to delegate.
 */
package unnamed

class DelayedFlowCollector(
    @JvmField val delegate: ValueCollector,
    @JvmField val delayMillis: Long
) : ValueCollector {

    override suspend fun emit(value: Any?) {
        val builder = (value as RequestMessage).newBuilder()
        val currentTimeMillis = System.currentTimeMillis()
        BuilderOptions.applyTiming(builder, TimingPolicy(0L, 0L, delayMillis, currentTimeMillis, false, null))
        delegate.emit(builder.build())
    }
}
