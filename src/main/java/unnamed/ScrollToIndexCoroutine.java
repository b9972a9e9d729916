/*
 * A two-argument suspend lambda that moves the scope's scroll controller from its current position
 * to a fixed target. invoke uses create to bind a fresh copy to the given ScrollScope and
 * continuation, then runs that copy's body at once. The body rethrows a failed resume result and
 * calls moveTo with the current position, the target and 1, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ScrollToIndexCoroutine extends SuspendLambda implements ContinuationBlock {
   public Object scope;
   public final long target;

   @Override
   public final Object invoke(Object first, Object second) {
      ScrollScope scrollScope = (ScrollScope)first;
      ScrollToIndexCoroutine coroutine = (ScrollToIndexCoroutine)this.create((Continuation)second, scrollScope);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      ScrollToIndexCoroutine coroutine = new ScrollToIndexCoroutine(this.target, continuation);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultChecks.throwOnFailure(result);
      ScrollController controller = ((ScrollScope)this.scope).controller;
      controller.moveTo(controller.position, this.target, 1);
      return Unit.INSTANCE;
   }

   public ScrollToIndexCoroutine(long target, Continuation continuation) {
      super(2, continuation);
      this.target = target;
   }
}
