/*
 * Keeps resume state for a suspended emit on a flow emitter; on resume it saves the incoming
 * result, marks label's top bit and re-enters emit with this continuation.
 */
package unnamed;

public final class FlowCollectorContinuation extends ContinuationBase {
    public final FlowEmitter collector;
    public Object result;
    public int label;

    public FlowCollectorContinuation(FlowEmitter emitter, ResultContinuation continuation) {
        super(continuation);
        this.collector = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
