/*
 * Continuation that resumes its owner: it stores the result it receives, flags its label, and
 * calls the owner's perform with itself.
 */
package unnamed;

public final class SuspendRelay extends ContinuationBase {
    public Object result;
    public final SuspendTarget owner;
    public int label;

    public SuspendRelay(SuspendTarget owner, ResultContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= 0x80000000;
        // Passing this continuation lets perform pick up the stored result and label.
        this.owner.perform(null, this);
        // Suspension is reported here whatever perform returns.
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
