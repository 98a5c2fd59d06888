/*
 * Runs a task once and disposes its scheduler worker afterwards, even if the task throws. It
 * records the running thread, so a dispose issued from inside the task can shut an executor-backed
 * worker down directly.
 */
package unnamed;

public final class DisposableRunnable implements DisposableResource, Runnable {
    public final SchedulerWorker disposer;
    public final Runnable task;
    public Thread runner;

    public DisposableRunnable(Runnable runnable, SchedulerWorker scheduler){
        this.task = runnable;
        this.disposer = scheduler;
    }

    @Override
    public final void dispose(){
        // from the running thread an executor-backed worker is shut down directly
        if(this.runner == Thread.currentThread()) {
            SchedulerWorker worker = this.disposer;
            if(worker instanceof ExecutorWorker) {
                ExecutorWorker executorWorker = (ExecutorWorker) worker;
                // The flag keeps a second dispose from shutting the executor down again.
                if(!executorWorker.disposed) {
                    executorWorker.disposed = true;
                    executorWorker.executor.shutdown();
                }

                return;
            }
        }

        // Other threads, and workers of other kinds, go through the worker's own dispose.
        this.disposer.dispose();
    }

    @Override
    public final void run() {
        Thread current = Thread.currentThread();
        this.runner = current;
        try {
            this.task.run();
        } finally {
            // Dispose runs while runner still names this thread, so the direct-shutdown branch
            // applies; runner is cleared only afterwards.
            this.dispose();
            this.runner = null;
        }
    }

}
