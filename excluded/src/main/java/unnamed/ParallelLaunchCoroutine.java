/*
 * A two-argument suspend lambda that, when invoked with a CoroutineScope, starts two child
 * coroutines in that scope and does not wait for either. invoke calls create, which copies the
 * captured service, scope object and two functions into a fresh instance and stores the scope in
 * L$0. invokeSuspend then reads that scope. ResetBlockerCoroutine gets the service, the Chronology
 * and the reset function. SecondActionCoroutine gets the service and the second-action function.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ParallelLaunchCoroutine extends SuspendLambda implements Function2 {
    public final Function0 $getSecondAction;
    public final Function0 $resetBlocker;
    /**
     * Holds the CoroutineScope that create receives, and invokeSuspend casts it back; it stays
     * null if invokeSuspend runs on an instance not made by create.
     */
    public Object L$0;
    public final ConflictService $conflictService;
    public final Chronology $parallelScope;

    public ParallelLaunchCoroutine(ConflictService conflictService, Chronology chronology, Function0 function0, Function0 function02, Continuation resultContinuation) {
        super(2, resultContinuation);
        this.$conflictService = conflictService;
        this.$parallelScope = chronology;
        this.$resetBlocker = function0;
        this.$getSecondAction = function02;
    }

    @Override
    public final Continuation create(Object obj, Continuation resultContinuation) {
        // Each call yields a new instance sharing the same captured values, so one lambda value
        // can be started many times without instances sharing L$0.
        ParallelLaunchCoroutine parallelLaunchCoroutine = new ParallelLaunchCoroutine(this.$conflictService, this.$parallelScope, this.$resetBlocker, this.$getSecondAction, resultContinuation);
        parallelLaunchCoroutine.L$0 = obj;
        return parallelLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParallelLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result; on success the value is
        // ignored.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CoroutineLauncher.launch(coroutineScope, null, 0, new ResetBlockerCoroutine(this.$conflictService, this.$parallelScope, this.$resetBlocker, null), 3);
        // There is no suspension point, so invokeSuspend returns directly with whatever the second
        // launch call returns.
        return CoroutineLauncher.launch(coroutineScope, null, 0, new SecondActionCoroutine(this.$conflictService, this.$getSecondAction, null), 3);
    }
}
