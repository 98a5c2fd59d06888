/*
 * Sends event 1010 with a new SimpleEventListener(0) through the owner's analytics dispatcher,
 * stamped with the dispatcher's current event time. The constructor's time argument is not stored.
 */
package unnamed;

public final class MetricsEventRunnable implements Runnable {
   public final AppContext2 owner;

   public MetricsEventRunnable(AppContext2 appContext, long time) {
      this.owner = appContext;
   }

   @Override
   public final void run() {
      EventSource source = (EventSource)this.owner.target;
      EventDispatcher dispatcher = source.core.analytics;
      int sdkInt = BuildInfo.sdkInt;
      dispatcher.send(dispatcher.currentEventTime(), 1010, new SimpleEventListener(0));
   }
}
