/*
 * Continuation that, when resumed, stores the value, sets the sign bit of label, and calls the
 * owner's run with itself, returning whatever run returns.
 */
package unnamed;

public final class SuspendContinuation extends BaseTask {
   public int label;
   public Object result;
   public final ContinuationHelper owner;

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(this);
   }

   public SuspendContinuation(ContinuationHelper owner, BaseTask completion) {
      super(completion);
      this.owner = owner;
   }
}
