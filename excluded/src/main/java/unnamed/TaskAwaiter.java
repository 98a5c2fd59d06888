/*
 * Blocks for a few seconds on a Task and turns its state into a result or an exception.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TaskAwaiter {
    public static final ExecutorService executor =
            ContextHelper.createExecutor("awaitEvenIfOnMainThread task continuation executor");

    public static Object awaitResult(Task task) throws
            InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);

        LatchCallback callback = new LatchCallback(0, latch);
        // The continuation runs on executor rather than the main looper, so waiting here on the
        // main thread does not keep it from running.
        task.continueWith(executor, callback);

        if (Looper.getMainLooper() == Looper.myLooper()) {
            latch.await(3, TimeUnit.SECONDS);
        } else {
            latch.await(4, TimeUnit.SECONDS);
        }


        // The await's own return value is ignored and the task's state decides. Success returns
        // the result, cancellation and failure throw, and a task still running gives
        // TimeoutException.
        if (task.isSuccessful()) {
            return task.getResult();
        } else if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        } else if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        } else {
            throw new TimeoutException();
        }

    }
}
