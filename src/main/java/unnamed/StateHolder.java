/*
 * A BooleanHolder whose instances each carry their own lock object; one constructor takes nothing,
 * the other a source, sink and scope.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class StateHolder extends BooleanHolder {
   public final Object lock = new Object();

   public StateHolder() {
   }

   public StateHolder(StateSource source, StateSink sink, CoroutineScope scope) {
      new LinkedHashMap();
   }
}
