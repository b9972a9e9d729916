package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Passes each emitted value to the wrapped function and returns Unit unless
 * that call suspends.
 */
public final class CollectorAdapter implements FlowCollector {
   public final FlowSource flow;

   public CollectorAdapter(FlowSource flow) {
      this.flow = flow;
   }

   @Override
   public final Object emit(Object value, Continuation cont) {
      Object result = this.flow.collect(cont, value);
      // The suspension marker is returned unchanged so the caller suspends too. Any other result
      // becomes Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
