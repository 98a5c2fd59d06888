/*
 * Resume state for the bookmark sync worker's suspending doWork: each resume stores the result,
 * sets label's top bit and calls doWork again with this continuation, which holds that saved
 * state.
 */
package unnamed;

import com.telsanex.bliss.account.pmc.worker.SyncBookmarkWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncBookmarkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncBookmarkWorker worker;

    public SyncBookmarkContinuation(SyncBookmarkWorker syncBookmarkWorker, Continuation continuation) {
        super(continuation);
        this.worker = syncBookmarkWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
