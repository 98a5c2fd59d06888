/*
 * Base for flows that run a producer coroutine writing into a channel and emit what it receives to
 * the collector. collect opens a coroutine scope and calls produce, which creates the channel from
 * the stored capacity and overflow policy and starts the owning coroutine; emitAll then drains
 * that channel. fuse merges later buffer and context requests into these settings and asks the
 * subclass, through withConfig, for a copy. Subclasses also supply produceInto.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.coroutineScope

abstract class ChannelFlow<T>(
    public val context: CoroutineContext,
    public val capacity: Int,
    public val onBufferOverflow: BufferOverflow
) : FusibleFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        coroutineScope { collector.emitAll(produce(this)) }
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // On a key clash the right operand of plus wins, so this flow's own context elements take
        // priority over the requested ones.
        val newContext = context + this.context // compose both contexts
        val newCapacity: Int
        val newOverflow: BufferOverflow
        val newOc = onBufferOverflow
        val oldOc = this.onBufferOverflow
        val oldCapacity = this.capacity
        if (newOc != BufferOverflow.SUSPEND) {
            // this additional buffer never suspends => overwriting any specified capacity
            newCapacity = capacity
            newOverflow = newOc
        } else {
            // combine capacities: -3 is the optional capacity, -2 the buffered one
            newCapacity = when {
                oldCapacity == -3 -> capacity
                capacity == -3 -> oldCapacity
                oldCapacity == -2 -> capacity
                capacity == -2 -> oldCapacity
                else -> {
                    // sum capacities with overflow to Int.MAX_VALUE
                    val sum = oldCapacity + capacity
                    if (sum >= 0) sum else Int.MAX_VALUE
                }
            }
            newOverflow = oldOc
        }
        // Returning the same instance when nothing changed avoids a needless copy.
        if (newContext == this.context && newCapacity == oldCapacity && newOverflow == oldOc)
            return this
        return withConfig(newContext, newCapacity, newOverflow)
    }

    abstract fun withConfig(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T>

    open fun fusedFlow(): Flow<T>? = null

    public abstract suspend fun produceInto(scope: ProducerScope<T>)

    open fun produce(scope: CoroutineScope): TaskSequence {
        // the optional capacity (-3) is produced as the buffered one (-2)
        val produceCapacity = if (capacity == -3) -2 else capacity
        val channel = AdsSdk.createChannel(produceCapacity, onBufferOverflow)
        val newContext = ContextUtils.newCoroutineContext(scope, context)
        val coroutine = ChannelOwner(newContext, channel)
        // The owner is passed as its own receiver, together with a block built from this flow.
        coroutine.start(3, coroutine, StateCollectorBlock(this, null))
        return coroutine
    }

    // debug toString
    override fun toString(): String {
        val entries = ArrayList<String>(4)
        describe()?.let { entries.add(it) }
        if (context !== EmptyCoroutineContext) entries.add("context=$context")
        // Only settings that differ from the defaults checked here are listed, so a flow with
        // capacity 10 and nothing else set prints as its simple class name followed by
        // [capacity=10], unless describe adds text.
        if (capacity != -3) entries.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) entries.add("onBufferOverflow=$onBufferOverflow")
        return "${javaClass.simpleName}[${entries.joinToString(", ")}]"
    }

    open fun describe(): String? = null
}
