// Stand-in for the Compose animation internals that the merged animation files (AnimatedFloatState,
// FrameInvoker, ScopedResolver, ProcessorTask) name: animations and their specs, the animation
// state a frame advances, the transition and its deferred animations, the enter/exit holder. Only
// the called members. Nothing animates on this host: a state advanced by a frame takes its target.
package unnamed

import android.graphics.Shader

/** An animation of floats: spec, converter, start and target. */
class FloatAnimation(@JvmField val spec: FloatAnimationSpec?, @JvmField val converter: ValueConverter, @JvmField val initialValue: Any?,
                     @JvmField val targetValue: Any?, @JvmField val initialVelocity: Any?)

interface FloatAnimationSpec

/** What runs an animation (an Animatable's owner). */
interface AnimationOwner

object MutexKeys {
    @JvmField val FLOAT_CONVERTER = VectorConverters.FLOAT
    @JvmField val DEFAULT = Any()
}

/** AnimationVector: its size and values; reset zeroes it. */
interface AnimationScheme {
    val size: Int
    fun get(index: Int): Float
    fun set(index: Int, value: Float)
}

/**
 * Holds no values: size is 0, get gives 0, and set and reset do nothing. Compose's
 * AnimationVector1D to 4D each store one to four floats.
 */
open class ValueVector : AnimationScheme {
    open fun reset() {}
    override val size: Int get() = 0
    override fun get(index: Int): Float = 0f
    override fun set(index: Int, value: Float) {}
}

/** Where an animation starts from: its value and velocity. */
interface AnimationSource {
    fun getValue(): Any?
    fun getVelocity(): VelocityVector
}

interface Easing

/** AnimationState: target, velocity, easing, start and last frame times, value, converter. */
class AnimationState(@JvmField val targetValue: Any?, @JvmField var velocity: VelocityVector, @JvmField val easing: Easing?, @JvmField val startTimeNanos: Long,
                     @JvmField var value: Any?, @JvmField var lastFrameTimeNanos: Long, @JvmField val converter: ValueConverter)

object AnimationEvaluator {
    /** One frame: the state takes its target at once; next hears of the state. */
    @JvmStatic fun updateAnimationState(state: AnimationState, playTimeNanos: Long, durationScale: Float, source: AnimationSource,
                                        converter: Converter?, next: Predicate) {
        // playTimeNanos, durationScale, source and converter are ignored, and the velocity is left
        // as it was. Compose computes the value and velocity at the play time from the running
        // animation.
        state.value = state.targetValue
        state.lastFrameTimeNanos = playTimeNanos
        next.apply(state)
    }
}

/** Transition: its current and target states and its animations; perform is what a runnable action of it does. */
open class ActionTarget(var currentState: Any?, var targetState: Any?) {
    @JvmField val animations = ArrayList<AnimationStateEntry>()
    open fun perform() {}
}

/** A transition's animation of one value. */
class AnimationStateEntry(@JvmField val transition: ActionTarget, initialValue: Any?, @JvmField val vector: ValueVector, @JvmField val converter: ValueConverter) {
    @JvmField val valueState = ColorState(initialValue)
}

/** Transition.DeferredAnimation's entry: update moves its value to the target state's value. */
class DeferredAnimationEntry(@JvmField val owner: ScopedResolver, @JvmField val animation: AnimationStateEntry,
                             @JvmField var transitionSpec: UnaryFunction, @JvmField var targetValueByState: UnaryFunction) {
    fun update(targetState: Any?, value: Any?, initialVector: ValueVector?) {
        // value, initialVector and transitionSpec are ignored, and the value jumps to the target
        // state's value. Compose's deferred animation runs toward that value with the transition
        // spec.
        animation.valueState.value = targetValueByState.invoke(targetState)
    }
}

// The enter and exit transitions' frame steps (ProcessorTask)

class Switchable(@JvmField var enabled: Boolean = true) {
    fun setEnabled(value: Boolean) { enabled = value }
}

class TransitionHolder(@JvmField val enter: Switchable, @JvmField val exit: Switchable)

interface FrameInput

class FrameResult(@JvmField val input: FrameInput, @JvmField val holder: TransitionHolder)

class AnimationParams(@JvmField val config: Any?)

/** A frame's clock. */
interface FrameClock {
    fun getFrameNumber(): Long
}

class FrameContext(@JvmField val frame: FrameClock)

/**
 * The merged frame callbacks: a transition's frame step (context, params); kind 1, ValueAnimator's
 * last frame: the rest of the value goes to onFrame and the value is zero; kind 8, a slider step's
 * frame: the change of the animated value since the last frame is applied, then the step is told.
 */
class FrameCallback private constructor(@JvmField val context: FrameContext?, @JvmField val params: AnimationParams?,
                                        private val animator: ValueAnimator?, private val onFrame: ((Float) -> Unit)?, @JvmField val kind: Int) : (Any?) -> Unit {
    constructor(context: FrameContext, params: AnimationParams) : this(context, params, null, null, 0)
    internal constructor(animator: ValueAnimator, onFrame: (Float) -> Unit, kind: Int) : this(null, null, animator, onFrame, kind)
    constructor(last: FloatHolder, controller: SliderController, scope: DeltaScope, step: StepCallback, kind: Byte) : this(null, null, null, null, kind.toInt()) {
        slider = arrayOf(last, controller, scope, step)
    }

    private var slider: Array<Any>? = null

    override fun invoke(arg: Any?) {
        slider?.let { (last, controller, scope, step) ->
            val value = ((arg as AnimationData<*, *>).valueState.value as Number).toFloat()
            (controller as SliderController).applyDelta(scope as DeltaScope, value - (last as FloatHolder).value)
            last.value = value
            (step as StepCallback).invoke()
            return
        }
        val a = animator ?: return
        onFrame!!(a.value)
        a.value = 0f
    }
}

/** ValueAnimator's frame step: the value decays toward zero (time constant 100 ms, scaled), and onFrame gets the step. */
internal class AnimationFrame(private val animator: ValueAnimator, private val durationScale: Float, private val onFrame: (Float) -> Unit) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        if (animator.startTime == Long.MIN_VALUE) animator.startTime = frameTimeNanos
        val elapsedMillis = if (durationScale == 0f) Float.POSITIVE_INFINITY else (frameTimeNanos - animator.startTime) / 1_000_000f / durationScale
        val next = animator.value * Math.exp(-elapsedMillis / 100.0).toFloat()
        animator.startTime = frameTimeNanos
        onFrame(animator.value - next)
        animator.value = next
    }
}

/** withFrameNanos: waits a frame (16 ms), then runs onFrame with the frame's time. */
suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
    // Any frame clock in the coroutine context is ignored. A fixed 16 ms delay stands in for a
    // frame, and System.nanoTime() is the frame time. Compose waits for the context's
    // MonotonicFrameClock and passes that clock's frame time.
    kotlinx.coroutines.delay(16)
    return onFrame(System.nanoTime())
}

/** The animation duration scale in a coroutine context (MotionDurationScale, also DurationScale). */
class AnimationScale(val scale: Float) : kotlin.coroutines.AbstractCoroutineContextElement(AnimationScale), DurationScale {
    override val scaleFactor: Float get() = scale

    companion object Key : kotlin.coroutines.CoroutineContext.Key<AnimationScale> {
        @JvmField val KEY: kotlin.coroutines.CoroutineContext.Key<AnimationScale> = this
    }
}

interface DurationScale {
    val scaleFactor: Float
}

/** The frame clock of a coroutine context: withFrame waits for the next frame. */
object FrameClockAccess {
    suspend fun <R> withFrame(onFrame: (Long) -> R): R = withFrameNanos(onFrame)
}

val kotlin.coroutines.CoroutineContext.frameClock: FrameClockAccess get() = FrameClockAccess

/** The key of an infinite animation policy; no context here holds one. */
object InfiniteAnimationKeys {
    @JvmField val POLICY = object : kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {}
}

/**
 * An animation from a start to a target: its value and velocity at a play time. Nothing animates on
 * this host, so an animation is at its target from the start and takes no time.
 */
interface AnimationSpec<T, V : AnimationScheme> {
    val typeConverter: ValueConverter
    val targetValue: T
    val isInfinite: Boolean get() = false
    val durationNanos: Long get() = 0L
    val initialVelocity: V
    fun valueAt(playTimeNanos: Long): T = targetValue
    /**
     * The spec's own initialVelocity vector is zeroed in place and then returned, so it reads zero
     * from then on. Compose computes a fresh velocity for each play time.
     */
    fun velocityAt(playTimeNanos: Long): V = initialVelocity.also { v -> for (i in 0 until v.size) v.set(i, 0f) }
    fun isFinishedAt(playTimeNanos: Long): Boolean = playTimeNanos >= durationNanos
}

/** The spec of a target animation (spring or tween). */
interface TargetAnimationSpec

class CurveAnimationSpec<T, V : AnimationScheme>(@JvmField val spec: TargetAnimationSpec, override val typeConverter: ValueConverter, @JvmField val initialValue: T,
                                                 override val initialVelocity: V, override val targetValue: T = initialValue) : AnimationSpec<T, V>

class DecayAnimationSpec<V : AnimationScheme>(@JvmField val decay: MutexFactory, override val typeConverter: ValueConverter, @JvmField val initialValue: Float,
                                              override val targetValue: Float, override val initialVelocity: V) : AnimationSpec<Float, V>

object SpringFactory {
    /**
     * Gives a factory that returns its key unchanged. Compose's spring() returns a SpringSpec with
     * default damping and stiffness.
     */
    @JvmStatic fun spring(): MutexFactory = MutexFactory { it }
}

/** A running animation's state: value, velocity, start, last frame and finish times, and whether it runs; onCancel is its end. */
class AnimationData<T, V : AnimationScheme>(initialValue: T, @JvmField val typeConverter: ValueConverter, @JvmField var velocityVector: V, @JvmField var startTime: Long,
                                            @JvmField val targetValue: T, @JvmField var lastFrameTime: Long, @JvmField val onCancel: () -> Unit) {
    @JvmField val valueState = MutableStateBox(initialValue)
    @JvmField val runningState = MutableStateBox(true)
    @JvmField var finishedTime = Long.MIN_VALUE
}

class AnimationValue(@JvmField val value: Float)

/** Makes the mutex of a key. */
fun interface MutexFactory {
    fun create(key: Any?): Any?
}

fun throwIllegalStateException(message: String): Nothing = throw IllegalStateException(message)

class ConfigFlow(@JvmField val config: Any?, @JvmField val callback: FrameCallback)

class Flow {
    object Operators {
        /** The flow as it is: nothing is interpolated on this host. */
        @JvmStatic fun build(flow: ConfigFlow, enabled: Boolean): ConfigFlow = flow
    }
}

/** A draw scope whose alpha a layer sets. */
interface DrawScope {
    fun setAlpha(alpha: Float)
}

// Gradient text (GradientTextStyle)

/** A brush that makes a shader of a size. */
interface GradientBrush {
    fun createShader(size: Long): Shader?
}

/** kotlin.Lazy under the names GradientTextStyle uses. */
interface LazyValue {
    fun getValue(): Any?
}

object LazyUtil {
    @JvmStatic fun lazy(initializer: ComposableFunction): LazyValue = LazyImpl().also { it._value = ArrangementTags.UNINITIALIZED; it.initializer = initializer }
}

/** The merged lazy initializers; kind 12 is a gradient style's shader for its size. */
class LazyInitializer(@JvmField val owner: Any?, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? = (owner as GradientTextStyle).let { it.brush.createShader((it.sizeState.value as SizeValue).value) }
}

object TextPaintUtil {
    /** Sets the paint's alpha from a fraction; NaN leaves it. */
    @JvmStatic fun setAlpha(paint: android.text.TextPaint, alpha: Float) {
        if (!alpha.isNaN()) paint.alpha = Math.round(alpha.coerceIn(0f, 1f) * 255)
    }
}

// The slider's stepped animation (sliderAnimationCoroutine)

/** The slider's animation state: an AnimatedValueState of floats. */
typealias SliderAnimation = AnimatedValueState<Float, VelocityVector>

/** Kotlin's Ref holders. */
class FloatHolder { @JvmField var value = 0f }
class ObjectHolder { @JvmField var value: Any? = null }

/** What a drag scrolls by; the slider applies its deltas in one. */
interface DeltaScope

class DragStatus(@JvmField val isDragging: Boolean)

interface SliderState

/** Applies the slider's deltas; awaitStep waits, then tells whether the position still differs from the animation's value. */
interface SliderController {
    fun applyDelta(scope: DeltaScope, delta: Float)

    companion object {
        suspend fun awaitStep(controller: SliderController, offset: ObjectHolder, position: FloatHolder, state: SliderState, target: ObjectHolder, millis: Long): Any {
            kotlinx.coroutines.delay(millis.coerceAtLeast(0L))
            return position.value != ((target.value as SliderAnimation).valueState.value as Number).toFloat()
        }
    }
}

/** kind 6: a step's end asks for another pass while the slider is dragged. */
class StepCallback(@JvmField val controller: SliderController, @JvmField val offset: ObjectHolder, @JvmField val position: FloatHolder,
                   @JvmField val state: SliderState, @JvmField val pending: BooleanHolder, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? {
        if ((offset.value as DragStatus).isDragging) pending.value = true
        return Unit
    }
}

object MathUtils {
    /**
     * NaN gives 0 here, as Math.round does. Kotlin's roundToInt throws IllegalArgumentException
     * for NaN.
     */
    @JvmStatic fun roundToInt(value: Float): Int = Math.round(value)
}

/** tween(durationMillis, delayMillis, easing) */
class TweenSpec(@JvmField val durationMillis: Int, @JvmField val delayMillis: Int, @JvmField val easing: Easing) : TargetAnimationSpec

object AnimationSpecs {
    @JvmStatic fun timed(durationMillis: Int, delayMillis: Int, easing: Easing): TargetAnimationSpec = TweenSpec(durationMillis, delayMillis, easing)
}

object Easings {
    @JvmField val primary: Easing = object : Easing {}
}

object AnimationStates {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun copyWith(state: SliderAnimation, value: Float, velocity: Float, defaults: Int): SliderAnimation =
        TransactionFormKt.copyFloatState(state, value, velocity, defaults) as SliderAnimation
}

/** animateTo(target, spec, sequential, block): the state runs to target; block hears each frame's data. */
suspend fun AnimationRunner.animate(state: SliderAnimation, targetValue: Float, spec: TargetAnimationSpec, sequential: Boolean, block: (Any?) -> Unit) =
    AnimationRunner.runAnimation(state, CurveAnimationSpec(spec, state.typeConverter, state.valueState.value, state.velocityVector, targetValue),
        if (sequential) state.lastFrameTime else Long.MIN_VALUE) { data -> block(data) }
