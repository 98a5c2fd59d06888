/*
 * Pairs the given executor service with a fresh TaskQueue, keeping the executor only under the
 * Executor interface.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CacheHolder2 {
    public final Executor executor;
    public final TaskQueue taskQueue = new TaskQueue();

    public CacheHolder2(ExecutorService executorService) {
        this.executor = executorService;
    }
}
