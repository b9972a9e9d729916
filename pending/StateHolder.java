package unnamed;

import java.util.LinkedHashMap;

/**
 * The only state kept is the lock; the constructor stores none of its arguments.
 */
public final class StateHolder {
   public final Object lock = new Object();

   public StateHolder(StateSource source, StateSink sink, CoroutineScope scope) {
      new LinkedHashMap();
   }
}
