/*
 * A fling contract whose defaults all do nothing: the velocity and delta queries return 0, and
 * both animation calls finish at once with a FlingResult of 0.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface FlingSpec {

    default long remainingVelocity(int index, long velocity) {
        return 0L;
    }

    default long consumeDelta(int index, long delta, long velocity) {
        return 0L;
    }

    default Object flingAnimation(long initialIndex, Continuation $completion) {
        return new FlingResult(0L);
    }

    default Object decayAnimation(long consumed, long offset, Continuation $completion) {
        return new FlingResult(0L);
    }

}
