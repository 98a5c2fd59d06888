/*
 * Wraps a MutableEventFlow and exposes it through the EventFlow interface, passing replay cache
 * reads and collection straight to the wrapped flow. Fusion with a new context, capacity or buffer
 * policy goes to ContextUtils, which is given this wrapper rather than the delegate.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.CoroutineContext;

public final class DelegatingFlow implements EventFlow, kotlinx.coroutines.flow.Flow, FusibleEventFlow
{
    public final EventFlow delegate;

    public DelegatingFlow(final MutableEventFlow delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getReplayCache() {
        return this.delegate.getReplayCache();
    }

    @Override
    public final Object collect(final FlowCollector2 flowCollector, final ResultContinuation resultContinuation) {
        return this.delegate.collect(flowCollector, resultContinuation);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow fuse(final CoroutineContext coroutineContext, final int capacity, final BufferPolicy bufferPolicy) {
        return ContextUtils.fuseEventFlow(this, coroutineContext, capacity, bufferPolicy);
    }
}
