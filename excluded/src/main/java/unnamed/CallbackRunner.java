/*
 * Job whose action runs the given callback and then refreshes the owning FlowStateHolder, always
 * returning null; it does not read the nodes, index or continuation passed in.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CallbackRunner extends ActionJob {
   public final FlowStateHolder owner;

   public CallbackRunner(FlowStateHolder flowStateHolder, JobHost host, CoroutineContext coroutineContext, JobOptions options) {
      super(host, coroutineContext, options);
      this.owner = flowStateHolder;
   }

   @Override
   public final Object invokeAction(JobNode first, JobNode second, int index, JobCallback callback, ResultContinuation continuation) {
      callback.invoke();
      FlowStateHolder.refresh(this.owner);
      return null;
   }
}
