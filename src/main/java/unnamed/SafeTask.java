/*
 * Runs a subclass's doWork and, if it throws an Exception, reports the failure to an optional
 * TaskCompletionSource with trySetException.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class SafeTask implements Runnable {
   public final TaskCompletionSource errorHandler;

   public SafeTask() {
      this.errorHandler = null;
   }

   public SafeTask(TaskCompletionSource errorHandler) {
      this.errorHandler = errorHandler;
   }

   public abstract void doWork();

   @Override
   public final void run() {
      // Only Exception is caught, so an Error thrown by doWork still escapes run.
      try {
         this.doWork();
      } catch (Exception e) {
         // failures go to the handler if there is one, else they are dropped
         TaskCompletionSource handler = this.errorHandler;
         if (handler != null) {
            // trySetException does not throw if the task is already complete; the extra exception
            // is then ignored.
            handler.trySetException(e);
         }
      }

   }
}
