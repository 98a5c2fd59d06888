/*
 * Keeps the state of a suspended emit on the held emitter; invokeSuspend stores the resumed value,
 * marks the label and calls emit again with itself.
 */
package unnamed;

public final class CollectorContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ItemEmitter collector;

    public CollectorContinuation(ItemEmitter collector, ResultContinuation completion){
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
