/*
 * Continuation for PageStateFlow.awaitNext that records the resumed result and re-enters
 * awaitNext, passing itself.
 */
package unnamed;

public final class StateMachineContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final PageStateFlow owner;

    public StateMachineContinuation(PageStateFlow flow, ResultContinuation completion) {
        super(completion);
        this.owner = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitNext(this);
    }
}
