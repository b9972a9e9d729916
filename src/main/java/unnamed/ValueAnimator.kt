/*
 * Steps value toward zero one frame at a time, refusing overlapping runs and resetting shared
 * state when a run ends.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/**
 * Animates [value] from a non-zero value to zero.
 */
internal class ValueAnimator internal constructor(
    mutexFactory: MutexFactory
) {
    companion object {
        val ZERO_VALUE = AnimationValue(0f)
    }

    val mutatorMutex = mutexFactory.create(MutexKeys.DEFAULT)

    var animatedValue: AnimationValue = ZERO_VALUE
    var startTime: Long = Long.MIN_VALUE
    var value: Float = 0f

    private var isRunning: Boolean = false

    internal suspend fun animateToZero(
        onFrame: (Float) -> Unit,
        afterFrame: () -> Unit
    ) {
        if (isRunning) {
            throwIllegalStateException("animateToZero called while previous animation is running")
        }

        val durationScale = coroutineContext[AnimationScale]?.scale ?: 1f

        isRunning = true

        try {
            // Step frame by frame until the value is near zero; a zero duration scale allows only one step
            do {
                // A magnitude under 0.01 ends the loop before any frame is requested.
                if (abs(value) < 0.01f) break
                withFrameNanos(AnimationFrame(this, durationScale, onFrame))
                afterFrame()
            } while (durationScale != 0f)
            // A value left non-zero, either below 0.01 or after the single step at scale 0, gets
            // one more frame.
            if (abs(value) != 0f) {
                withFrameNanos(FrameCallback(this, onFrame, 1))
                afterFrame()
            }
        } finally {
            // State is cleared even on cancellation or an exception, so a later call does not hit
            // the isRunning check.
            startTime = Long.MIN_VALUE
            animatedValue = ZERO_VALUE
            isRunning = false
        }
    }
}
