/*
 * A ViewTask whose view hooks do nothing or return null or zero, so its only real work happens in
 * runOnExecutor. That method wraps the stored runnable in a RunnableHolder and a DispatchRunnable
 * and hands the result to the stored executor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorRunnableTask extends ViewTask {
    public final TaskCallback callback;
    public final Executor executor;
    public final Runnable runnable;

    public ExecutorRunnableTask(ColumnMappers columnMappers, TaskCallback callback, Runnable runnable, Executor executor) {
        super(columnMappers);
        this.callback = callback;
        this.runnable = runnable;
        this.executor = executor;
    }

    @Override
    public final void attachNoOp(FrameLayout frameLayout, AttachOptions options) {
    }

    @Override
    public final int getZeroValue() {
        return 0;
    }

    @Override
    public final View getNullView() {
        return null;
    }

    @Override
    public final ViewInfo getNullOvb() {
        return null;
    }

    @Override
    public final ViewConfig getNullYgcFirst() {
        return null;
    }

    @Override
    public final ViewConfig getNullYgcSecond() {
        return null;
    }

    @Override
    public final void onNoOp() {
    }

    @Override
    public final void runOnExecutor() {
        // The runnable goes into an AtomicReference inside the holder, and the DispatchRunnable
        // gets both this task and that holder, so the executor reaches the runnable only through
        // that reference.
        AtomicReference reference = new AtomicReference<>(this.runnable);
        RunnableHolder holder = new RunnableHolder(reference);
        DispatchRunnable task = new DispatchRunnable(22, this, holder);
        // execute may run the task on another thread, so runOnExecutor can return before the
        // runnable has run unless the executor runs it inline.
        this.executor.execute(task);
    }
}
