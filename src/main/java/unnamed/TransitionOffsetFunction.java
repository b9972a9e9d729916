/*
 * One function with three behaviours picked by kind, each mapping a transition phase to a value
 * derived from the stored long and the owner's enter, exit and alignment settings. Kind 0 returns
 * a size changed by the enter or exit change-size transform, kind 1 a slide offset, and any other
 * kind an alignment offset. A phase ordinal beyond 2 reports through Diagnostics.unreachable and
 * returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionOffsetFunction extends ByteBackedEnum implements Predicate {
   public final byte kind;
   public final TransitionState owner;
   public final long timestamp;

   public TransitionOffsetFunction(TransitionState owner, long timestamp, byte kind) {
      super(1);
      this.kind = kind;
      this.owner = owner;
      this.timestamp = timestamp;
   }

   @Override
   public final Object apply(Object input) {
      byte kind = this.kind;
      // This stored long is the starting value every branch transforms; the alignment branch also
      // reads it as the full size.
      long value = this.timestamp;
      long offset = 0L;
      Object result = null;
      TransitionState state = this.owner;
      switch(kind) {
         case 0: {
            // Size for the given phase, as changed by the enter or exit transition
            int ordinal = ((TransitionPhase)input).ordinal();
            // Ordinal 0 applies the enter transform and ordinal 2 the exit one; ordinal 1 returns
            // the value unchanged.
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     Diagnostics.unreachable();
                     return result;
                  }
                  AnimationSpec2 exitSize = state.exit.data.changeSize;
                  // A missing change-size spec or transform also leaves the value unchanged.
                  if (exitSize != null) {
                     Predicate transform = exitSize.transform;
                     if (transform != null) {
                        value = ((OffsetValue)transform.apply(new OffsetValue(value))).value;
                     }
                  }
               }
            } else {
               AnimationSpec2 enterSize = state.enter.data.changeSize;
               if (enterSize != null) {
                  Predicate transform = enterSize.transform;
                  if (transform != null) {
                     value = ((OffsetValue)transform.apply(new OffsetValue(value))).value;
                  }
               }
            }

            result = new OffsetValue(value);
            return result;
         }
         case 1: {
            // Slide offset for the given phase
            TransitionPhase phase = (TransitionPhase)input;
            // PostExit without an exit slide returns the placement's current offset instead of a
            // slide value.
            if (phase == TransitionPhase.PostExit && state.exit.data.slide == null) {
               offset = state.placement.offset;
            } else {
               OffsetPair enterSlide = state.enter.data.slide;
               Predicate enterTransform;
               long enterOffset;
               // Both slide offsets are computed before the phase is checked; a missing slide or
               // transform counts as 0.
               if (enterSlide != null && (enterTransform = enterSlide.transform) != null) {
                  enterOffset = ((SizeValue)enterTransform.apply(new OffsetValue(value))).value;
               } else {
                  enterOffset = 0L;
               }

               OffsetPair exitSlide = state.exit.data.slide;
               Predicate exitTransform;
               long exitOffset;
               if (exitSlide != null && (exitTransform = exitSlide.transform) != null) {
                  exitOffset = ((SizeValue)exitTransform.apply(new OffsetValue(value))).value;
               } else {
                  exitOffset = 0L;
               }

               // Ordinal 0 takes the enter offset, ordinal 2 the exit offset, and ordinal 1 stays
               // at 0.
               int ordinal = phase.ordinal();
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        Diagnostics.unreachable();
                        return result;
                     }
                     offset = exitOffset;
                  }
               } else {
                  offset = enterOffset;
               }
            }

            result = new SizeValue(offset);
            return result;
         }
         default: {
            // Offset between the current and the target alignment while shrinking out
            TransitionPhase phase = (TransitionPhase)input;
            // Unless both alignments exist and differ, the result is a zero offset.
            if (state.targetAlignment != null && state.currentAlignment() != null
                  && !Intrinsics.areEqual(state.targetAlignment, state.currentAlignment())) {
               int ordinal = phase.ordinal();
               // Ordinals 0 and 1 give 0, as does ordinal 2 when the exit side has no change-size
               // spec.
               if (ordinal != 0 && ordinal != 1) {
                  if (ordinal != 2) {
                     Diagnostics.unreachable();
                     return result;
                  }
                  AnimationSpec2 exitSize = state.exit.data.changeSize;
                  if (exitSize != null) {
                     long fullSize = this.timestamp;
                     long targetSize = ((OffsetValue)exitSize.transform.apply(new OffsetValue(fullSize))).value;
                     ContentAlignment current = state.currentAlignment();
                     LayoutDirection direction = LayoutDirection.Ltr;
                     // Both alignments are computed left-to-right, whatever the layout's actual
                     // direction.
                     long currentOffset = current.align(fullSize, targetSize, direction);
                     ContentAlignment target = state.targetAlignment;
                     // Example: if the current alignment places the shrunk content at 40 and the
                     // target alignment at 0, the result is 40 minus 0, i.e. 40.
                     offset = SizeValue.subtract(currentOffset, target.align(fullSize, targetSize, direction));
                  }
               }
            }

            result = new SizeValue(offset);
            return result;
         }
      }
   }
}
