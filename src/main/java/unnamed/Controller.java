/*
 * Contract for a controller that is started, bound to selection state, attached to scope handles,
 * stopped and asked for ranges; notifyChange does nothing and createFlow wraps an EmptyFlow unless
 * an implementation overrides them.
 */
package unnamed;

import java.util.ArrayList;

public interface Controller {
   NoOpSource instance = new NoOpSource();

   default void notifyChange(ScrollContext context) {
   }

   default FlowResult createFlow(int index) {
      return FlowUtils.of(new EmptyFlow());
   }

   void start();

   void bind(SelectionState state);

   ScopeHandle current();

   void attach(ScopeHandle handle);

   void stop();

   void setIndex(int i);

   FlowResult fetchRange(ArrayList ids, int start, int end);
}
