/*
 * A final AbstractWrapper subclass adding nothing; its constructor hands the given WrapperSource
 * to the parent.
 */
package unnamed;

public final class WrapperSubclass extends AbstractWrapper {
   public WrapperSubclass(WrapperSource wrapper) {
      super(wrapper);
   }
}
