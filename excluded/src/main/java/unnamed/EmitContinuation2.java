/*
 * Holds resume state for a suspended emit on a collector adapter: invokeSuspend stores the result,
 * sets label's sign bit and calls emit again with itself.
 */
package unnamed;

public final class EmitContinuation2 extends ContinuationBase {
    public final CollectorAdapter flow;
    public Object result;
    public int label;

    public EmitContinuation2(CollectorAdapter collectorAdapter, ResultContinuation continuation) {
        super(continuation);
        this.flow = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
