/*
 * Thread factory that names each thread with a prefix plus a counter kept per factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter;
    public final boolean useWmPrefix;

    public WorkThreadFactory(boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
        this.threadCounter = new AtomicInteger(0);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // incrementAndGet makes numbering start at 1 and stay unique under concurrent calls.
        // Example: the first thread is WM.task-1 with useWmPrefix, otherwise androidx.work-1.
        return new Thread(runnable, (this.useWmPrefix ? "WM.task-" : "androidx.work-") + this.threadCounter.incrementAndGet());
    }
}
