/*
 * Intrinsic measurable that keeps its delegate in a state holder. Every width and height query is
 * forwarded to whichever measurable the state holds at the time of the call, after casting the
 * stored value back to IntrinsicMeasurable.
 */
package unnamed;

public final class LazyDelegate implements IntrinsicMeasurable {
   public final ColorState delegate;

   public LazyDelegate(IntrinsicMeasurable delegate) {
      super();
      this.delegate = StateFactory.createState(delegate);
   }

   @Override
   public final int getMinWidth(MeasureScope scope) {
      // A value in the state that is not an IntrinsicMeasurable would throw on this cast.
      return ((IntrinsicMeasurable) this.delegate.getValue()).getMinWidth(scope);
   }

   @Override
   public final int getMaxWidth(MeasureScope scope) {
      return ((IntrinsicMeasurable) this.delegate.getValue()).getMaxWidth(scope);
   }

   @Override
   public final int getMinHeight(MeasureScope scope, LayoutDirection layoutDirection) {
      return ((IntrinsicMeasurable) this.delegate.getValue()).getMinHeight(scope, layoutDirection);
   }

   @Override
   public final int getMaxHeight(MeasureScope scope, LayoutDirection layoutDirection) {
      return ((IntrinsicMeasurable) this.delegate.getValue()).getMaxHeight(scope, layoutDirection);
   }
}
