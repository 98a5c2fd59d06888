package unnamed;

import java.io.Serializable;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.FunctionBase;

/**
 * Base of the hand-written suspend blocks: each subclass is the state machine of one block, and
 * {@link #invokeSuspend} runs it from its current label. The result handed to invokeSuspend is in
 * the compiler's form (the value itself, or a failure that throwOnFailure rethrows).
 */
public abstract class SuspendLambda implements Continuation<Object>, FunctionBase<Object>, Serializable {
    private final int arity;
    private final Continuation<Object> completion;

    @SuppressWarnings("unchecked")
    protected SuspendLambda(int arity, Continuation<?> completion) {
        this.arity = arity;
        this.completion = (Continuation<Object>) completion;
    }

    @Override
    public int getArity() {
        return arity;
    }

    public final Continuation<Object> getCompletion() {
        return completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    public abstract Object invokeSuspend(Object result);

    /**
     * Runs the block on; when it doesn't suspend again, its value or its exception completes the
     * caller.
     */
    @Override
    public final void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        completion.resumeWith(outcome);
    }
}
