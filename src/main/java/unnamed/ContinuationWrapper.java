package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Continuation that stores the resumed result and re-enters the owner's
 * suspending call.
 */
public final class ContinuationWrapper extends BaseTask {
   public Object value;
   public Object result;
   public int label;
   public final ScrollContext owner;

   public ContinuationWrapper(ScrollContext owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells process this is a resumption. It receives null in place of its first
      // argument.
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
