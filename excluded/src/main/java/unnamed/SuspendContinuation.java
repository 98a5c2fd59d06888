/*
 * Resumes a suspended await on SuspendTarget: invokeSuspend stores the result, sets the top bit of
 * label, and re-enters await with this continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
   public int label;
   public final SuspendTarget owner;
   public Object result;
   public Object savedValue;
   public SavedState state;

   public SuspendContinuation(SuspendTarget target, ResultContinuation completion) {
      super(completion);
      this.owner = target;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.owner.await(this);
   }
}
