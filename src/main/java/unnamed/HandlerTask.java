/*
 * Wraps a Runnable posted to an Android Handler so it can be cancelled as an RxJava Disposable.
 * dispose removes pending posts of this wrapper and sets the volatile flag that isDisposed reads.
 * run executes the task and sends any Throwable, wrapped in IllegalStateException, first to
 * RxJavaPlugins.onError and then to the current thread's uncaught exception handler.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import android.os.Handler;

public final class HandlerTask implements Runnable, Disposable {
    public final Runnable task;
    public final Handler handler;
    public volatile boolean disposed;

    public HandlerTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Removal is keyed on this wrapper, so it only cancels posts made with the wrapper itself
        // and not with the inner task.
        this.handler.removeCallbacks((Runnable) this);
        this.disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }


    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable cause) {
            IllegalStateException error = new IllegalStateException("Fatal Exception thrown on Scheduler.", cause);
            RxJavaPlugins.onError(error);
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
            handler.uncaughtException(thread, (Throwable) error);
        }
    }
}
