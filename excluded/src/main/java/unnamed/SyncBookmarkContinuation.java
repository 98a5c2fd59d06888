package unnamed;

import com.telsanex.bliss.account.pmc.worker.SyncBookmarkWorker;

public final class SyncBookmarkContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SyncBookmarkWorker worker;

    public SyncBookmarkContinuation(SyncBookmarkWorker syncBookmarkWorker, SuspendContinuation continuation) {
        super(continuation);
        this.worker = syncBookmarkWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so doWork continues at its stored label using result
        // instead of restarting the work.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
