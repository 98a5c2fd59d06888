/*
 * Keeps the state of one suspended SuspendCalls.suspendCall: target, argument, the last resumed
 * result and label. invokeSuspend stores the result, sets the top bit of label, then calls
 * suspendCall again with this object.
 */
package unnamed;

public final class SuspendCallState extends ContinuationBase {
    public SuspendTarget target;
    public SuspendArgument argument;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        label |= 0x80000000;
        Object outcome = SuspendCalls.suspendCall(null, 0F, 0F, null, null, null, null, this);
        return outcome;
    }

    public SuspendCallState(ResultContinuation resultContinuation)
    {
        super(resultContinuation);
    }
}
