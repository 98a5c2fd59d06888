/*
 * Interface for a cancellable sequence backed by a channel, exposing its current value, an
 * iterator, a receive that takes a continuation, and emit.
 */
package unnamed;

import kotlinx.coroutines.channels.Channel;
import java.util.concurrent.CancellationException;

public interface TaskSequence {
    void cancel(CancellationException cancellationException);

    Channel getChannel();

    Object getCurrentValue();

    ObjectIterator iterator();

    Object receive(ContinuationBase continuationImpl);

    Object emit(CombineFlowsLambda combineFlowsLambda);
}
