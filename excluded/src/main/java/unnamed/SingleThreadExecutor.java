/*
 * Runs tasks one at a time on a single worker thread made by WorkerThreadFactory, queueing the
 * rest without bound. Each submitted task is wrapped in TrackedFutureTask.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleThreadExecutor extends ThreadPoolExecutor {
    public final ExecutorHost owner;

    public SingleThreadExecutor(ExecutorHost owner) {
        super(1, 1, 1L, TimeUnit.MINUTES,
                new LinkedBlockingQueue());
        this.owner = owner;
        setThreadFactory(new WorkerThreadFactory());
        // With core timeout allowed, the lone thread exits after a minute idle and is recreated
        // for the next task.
        allowCoreThreadTimeOut(true);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        return new TrackedFutureTask(this, runnable, obj);
    }
}
