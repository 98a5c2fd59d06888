/*
 * Holds continuation state for a suspending call on StateDelegate. invokeSuspend stores the
 * resumed value in result, sets the sign bit of label to mark the call as resuming, and then calls
 * owner.resume again with itself.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationBase {
    public Object result;
    public StateDelegate delegate;
    public int label;
    public StateScope scope;
    public final StateDelegate owner;

    public SuspendStateMachine(StateDelegate owner, ResultContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }
}
