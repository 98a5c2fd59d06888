package unnamed;

public abstract class SafeTask implements Runnable {
   public final ErrorSink errorHandler;

   public SafeTask() {
      this.errorHandler = null;
   }

   public SafeTask(ErrorSink errorHandler) {
      this.errorHandler = errorHandler;
   }

   public abstract void doWork();

   @Override
   public final void run() {
      try {
         this.doWork();
      } catch (Exception e) {
         // failures go to the handler if there is one, else they are dropped
         ErrorSink handler = this.errorHandler;
         if (handler != null) {
            handler.fail(e);
         }
      }

   }
}
