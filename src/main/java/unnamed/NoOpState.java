/*
 * Stateless singleton state: handleEvent changes nothing, equality is identity, and the hash is a
 * fixed constant, so all instances hash alike.
 */
package unnamed;

final class NoOpState extends State {
   public static final NoOpState INSTANCE = new NoOpState();

   @Override
   public final boolean equals(Object other) {
      return other == this;
   }

   @Override
   public final void handleEvent(TapEvent event) {
      // Nothing to update; only the event's type is checked.
      EmptyTapEvent checked = (EmptyTapEvent) event;
   }

   @Override
   public final int hashCode() {
      return -1929324230;
   }

   public NoOpState() {
   }
}
