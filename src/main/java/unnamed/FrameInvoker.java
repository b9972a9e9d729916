/*
 * Builds a new animation state on each frame callback and publishes it through a shared box.
 * invoke takes the frame time in nanoseconds and reads the current value and velocity from the
 * source. It wraps the converter and builds an AnimationState, passing the frame time for both of
 * its time arguments. AnimationEvaluator then advances that state using ratio and the next
 * predicate, and invoke stores it in target.value.
 */
package unnamed;

import kotlin.Unit;

public final class FrameInvoker implements Predicate {

    public final ValueBox target;
    public final Object value;
    public final AnimationSource source;
    public final Easing easing;
    public final Converter converter;
    public final float ratio;
    public final Predicate next;

   public FrameInvoker(ValueBox target, Object value, AnimationSource source, Easing easing, Converter converter, float ratio, Predicate next) {
      this.target = target;
      this.value = value;
      this.source= source;
      this.easing = easing;
      this.converter = converter;
      this.ratio = ratio;
      this.next = next;
   }

   @Override
   public Object invoke(Object frameTime) {
      // The argument must be a boxed Long; anything else fails here with a ClassCastException.
      long playTimeNanos = (Long) frameTime;
      AnimationSource animationSource = FrameInvoker.this.source;
      VelocityVector initialVelocity = animationSource.getVelocity();
      Object initialValue = animationSource.getValue();
      Converter valueTypeConverter = FrameInvoker.this.converter;
      ValueConverter converter = new ValueConverter(valueTypeConverter, (byte) 1);
      Object targetValue = FrameInvoker.this.value;
      Easing animationEasing = FrameInvoker.this.easing;
      AnimationState state = new AnimationState(targetValue, initialVelocity, animationEasing, playTimeNanos, initialValue, playTimeNanos, converter);
      AnimationEvaluator.updateAnimationState(state, playTimeNanos, FrameInvoker.this.ratio, animationSource, valueTypeConverter, FrameInvoker.this.next);
      FrameInvoker.this.target.value = state;
      return Unit.INSTANCE;
   }
}
