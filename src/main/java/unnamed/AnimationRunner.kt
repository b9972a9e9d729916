/*
 * Runs value animations frame by frame inside a coroutine and also provides a standalone offset
 * clamp. runAnimation builds an AnimationData from a spec. On every frame, updateAnimationState
 * turns the frame time into play time and samples value and velocity, then syncAnimationState
 * copies the result into the caller's AnimatedValueState before the callback runs.
 * animateWithCurve and animateWithDecay wrap the state's current value and velocity into a spec
 * and pass it to runAnimation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

object AnimationRunner {

    /**
     * Limits an offset by touchSlop. When endOffset has reached startOffset, the result is 0 with
     * snapshot, and otherwise the zero-or-negative gap startOffset - endOffset. Otherwise the gap
     * is positive: with touchSlop 8, startOffset 20 and endOffset 15, the gap 5 is within slop, so
     * snapshot gives 5 (endOffset is above slop) and no snapshot gives 0.
     */
    @JvmStatic
    fun clampOffset(
        touchSlop: Int,
        endOffset: Int,
        startOffset: Int,
        snapshot: Boolean,
    ): Int {
        if (endOffset >= startOffset) {
            return if (snapshot) 0 else startOffset - endOffset
        }

        return when {
            snapshot -> {
                when {
                    startOffset - endOffset > touchSlop -> touchSlop
                    endOffset > touchSlop -> startOffset - endOffset
                    else -> touchSlop - endOffset
                }
            }

            else -> {
                when {
                    // Without snapshot, an endOffset at or below slop is checked before the gap,
                    // so touchSlop 8, endOffset 3 and startOffset 30 give 5, not touchSlop.
                    endOffset <= touchSlop -> touchSlop - endOffset
                    startOffset - endOffset <= touchSlop -> 0
                    else -> {
                        touchSlop
                    }
                }
            }
        }
    }

    /**
     * Runs transform until its AnimationData stops running, pushing every frame into target and
     * callback. A startTime of Long.MIN_VALUE means the first frame's time becomes the start, so
     * play time is 0 on that frame. Any other startTime is used directly, and the first update
     * happens at once without waiting for a frame.
     */
    @JvmStatic
    suspend fun <T, V : AnimationScheme> runAnimation(
        target: AnimatedValueState<T, V>,
        transform: AnimationSpec<T, V>,
        startTime: Long,
        callback: (AnimationData<T, V>) -> Unit,
    ) {
        val initialValue = transform.valueAt(0L)
        val initialVelocity = transform.velocityAt(0L)
        var animationData: AnimationData<T, V>? = null

        try {
            if (startTime == Long.MIN_VALUE) {
                val clock =
                    getDurationScale(
                        coroutineContext,
                    )
                // The first frame creates the data with start and last frame time both set to the
                // frame time, then applies it. The trailing lambda given to AnimationData sets
                // target.isRunning to false.
                val onFrame: (Long) -> Unit = { frameTime ->
                    val data =
                        AnimationData(
                            initialValue,
                            transform.typeConverter,
                            initialVelocity,
                            frameTime,
                            transform.targetValue,
                            frameTime,
                        ) { target.isRunning = false }
                    updateAnimationState(
                        data,
                        frameTime,
                        clock,
                        transform,
                        target,
                        callback,
                    )
                    animationData = data
                }
                if (transform.isInfinite) {
                    if (coroutineContext[InfiniteAnimationKeys.POLICY] != null) {
                        throw ClassCastException()
                    }
                    coroutineContext.frameClock.withFrame(onFrame)
                } else {
                    coroutineContext.frameClock.withFrame { frameTime -> onFrame(frameTime) }
                }
            } else {
                val data =
                    AnimationData(
                        initialValue,
                        transform.typeConverter,
                        initialVelocity,
                        startTime,
                        transform.targetValue,
                        startTime,
                    ) { target.isRunning = false }

                val clock =
                    getDurationScale(
                        coroutineContext,
                    )

                updateAnimationState(
                    data,
                    startTime,
                    clock,
                    transform,
                    target,
                    callback,
                )

                animationData =
                    data
            }

            // On the first-frame path, animationData is assigned inside onFrame, so this relies on
            // withFrame having run that callback before returning.
            while (
                animationData!!.runningState.value
            ) {
                // The scale is read again on each iteration, so a change in the context applies
                // from the next frame.
                val clock =
                    getDurationScale(
                        coroutineContext,
                    )

                val onFrame: (Long) -> Unit = { frameTime ->
                    updateAnimationState(
                        animationData!!,
                        frameTime,
                        clock,
                        transform,
                        target,
                        callback,
                    )
                }
                if (transform.isInfinite) {
                    if (coroutineContext[InfiniteAnimationKeys.POLICY] != null) {
                        throw ClassCastException()
                    }
                    coroutineContext.frameClock.withFrame(onFrame)
                } else {
                    coroutineContext.frameClock.withFrame { frameTime -> onFrame(frameTime) }
                }
            }
        } catch (e: CancellationException) {
            // target.isRunning is cleared only when target's lastFrameTime still equals this
            // run's, meaning nothing has synced a different frame time into target since.
            animationData?.runningState?.value = false
            val data = animationData
            if (data != null && data.lastFrameTime == target.lastFrameTime) {
                target.isRunning = false
            }
            throw e
        }
    }

    /**
     * Animates from the state's current value and velocity. With reset true, the state's
     * lastFrameTime is the start and the first update runs at once; with false, the start comes
     * from the next frame.
     */
    @JvmStatic
    suspend fun <T, V : AnimationScheme> animateWithCurve(
        animation: AnimatedValueState<T, V>,
        animationScheme: TargetAnimationSpec,
        reset: Boolean,
        resetType: (AnimationData<T, V>) -> Unit,
    ) {
        val value = animation.valueState.value
        val velocity = animation.velocityVector
        val converter = animation.typeConverter

        runAnimation(
            animation,
            CurveAnimationSpec(animationScheme, converter, value, velocity),
            if (reset) animation.lastFrameTime else Long.MIN_VALUE,
            resetType,
        )
    }

    /**
     * Works like animateWithCurve but builds a DecayAnimationSpec with an explicit targetValue;
     * decay defaults to SpringFactory.spring().
     */
    @JvmStatic
    suspend fun <V : AnimationScheme> animateWithDecay(
        animation: AnimatedValueState<Float, V>,
        targetValue: Float,
        decay: MutexFactory = SpringFactory.spring(),
        reset: Boolean,
        resetType: (AnimationData<Float, V>) -> Unit = {},
    ) {
        val value = animation.valueState.value
        val converter = animation.typeConverter
        val velocity = animation.velocityVector

        runAnimation(
            animation,
            DecayAnimationSpec(
                decay,
                converter,
                value,
                targetValue,
                velocity,
            ),
            if (reset) animation.lastFrameTime else Long.MIN_VALUE,
            resetType,
        )
    }

    /**
     * Play time is the elapsed time since startTime divided by playTimeScale: a frame at 3,000,000
     * ns with start 1,000,000 ns and scale 2 gives 1,000,000 ns. A scale of 0 jumps to
     * durationNanos, so the animation finishes on this frame. Target is synced before
     * onUpdateClient, so the callback already sees it updated.
     */
    @JvmStatic
    fun <T, V : AnimationScheme> updateAnimationState(
        animationState: AnimationData<T, V>,
        frameTimeNanos: Long,
        playTimeScale: Float,
        animation: AnimationSpec<T, V>,
        updateClient: AnimatedValueState<T, V>,
        onUpdateClient: (AnimationData<T, V>) -> Unit,
    ) {
        var playTimeNanos =
            if (playTimeScale == 0f) {
                animation.durationNanos
            } else {
                ((frameTimeNanos - animationState.startTime) / playTimeScale).toLong()
            }

        animationState.lastFrameTime = frameTimeNanos
        animationState.valueState.value =
            animation.valueAt(
                playTimeNanos,
            )
        animationState.velocityVector = animation.velocityAt(
            playTimeNanos,
        )

        // Clearing runningState here is what ends the loop in runAnimation.
        if (animation.isFinishedAt(playTimeNanos)) {
            animationState.finishedTime = animationState.lastFrameTime
            animationState.runningState.value = false
        }

        syncAnimationState(
            animationState,
            updateClient,
        )

        onUpdateClient(
            animationState,
        )
    }

    // Duration scale from the coroutine context, 1 when none is set.
    @JvmStatic
    fun getDurationScale(
        context: CoroutineContext,
    ): Float {
        val durationScale =
            context[AnimationScale.KEY] as DurationScale?
        val scale = durationScale?.scaleFactor ?: 1f
        // A negative factor is logged and still returned unchanged.
        if (scale >= 0f) {
            return scale
        }
        Logger.warn(
            "negative scale factor",
        )

        return scale
    }

    /**
     * Velocity is written element by element into updateClient's existing vector, whose size
     * decides how many components are copied. The lastFrameTime copied here is what runAnimation
     * compares on cancellation.
     */
    @JvmStatic
    fun <T, V : AnimationScheme> syncAnimationState(
        animationData: AnimationData<T, V>,
        updateClient: AnimatedValueState<T, V>,
    ) {
        updateClient.valueState.value = animationData.valueState.value
        val velocity = updateClient.velocityVector
        val source = animationData.velocityVector
        val size = velocity.size
        for (i in 0 until size) {
            velocity.set(i, source.get(i))
        }
        updateClient.finishedTime = animationData.finishedTime
        updateClient.lastFrameTime = animationData.lastFrameTime
        updateClient.isRunning = animationData.runningState.value
    }
}
