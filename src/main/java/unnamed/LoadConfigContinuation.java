/*
 * A coroutine body that reads one issue data row for the key $variant through the repository's
 * database queries and returns it. invoke builds a new instance through create and runs it, and
 * the body never suspends.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadConfigContinuation extends SuspendLambda implements Function2 {
    public final IssueRepository $this_run;
    public final String $variant;

    public LoadConfigContinuation(IssueRepository issueRepository, String str, Continuation resultContinuation) {
        super(2, resultContinuation);
        $this_run = issueRepository;
        $variant = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation resultContinuation) {
        // Copies the two captured values into a new instance, so each run has its own
        // continuation.
        return new LoadConfigContinuation($this_run, $variant, resultContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadConfigContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any query runs.
        ResultKt.throwOnFailure(obj);
        // The issue's data row for the id, or null, read once as observeIssueData reads it on each
        // change.
        IssueQueries queries = (IssueQueries) $this_run.getDatabase();
        // The mapper adapter turns the raw row into the repository's type. With no row the result
        // is null.
        return new SqlSelectQuery(queries.getIssueDataQueries(), $variant,
                new CaseDispatchLambda(0, new MapperAdapter(2, $this_run), queries.getIssueDataQueries())).executeAsOneOrNull();
    }
}
