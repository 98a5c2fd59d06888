/*
 * Continuation for UserRepository.load: invokeSuspend stores the resumed value in result, sets the
 * top bit of label, and calls load again with null and itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public Object result;

    public final UserRepository this$0;

    public int label;

    public SuspendContinuation2(UserRepository repository, ResultContinuation resumeWith) {
        super(resumeWith);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
