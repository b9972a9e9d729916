// Stand-in for the Compose and kotlinx internals that the library cases of the merged lambdas
// (ScreenLambda, DispatchLambda) touch: placement, the pointer-interop filter, listener
// registration, the recomposer's shutdown, the frame clock's waiters, outlines, the selection clip,
// transitions, text-input sessions, the magnifier, typeface spans and the context menu; and the
// FilterChip and Surface they show. Only the called members. Nothing is measured, placed, drawn
// or animated on this host: placement and drawing do nothing, an animation takes its target.
package unnamed

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

// Values and states

/** mutableStateOf's state under the name the merged classes give it. */
open class ColorState(initial: Any?) : MutableStateBox<Any?>(initial) {
    /**
     * The policy is dropped, unlike mutableStateOf, whose policy decides whether a written value
     * counts as a change.
     */
    constructor(initial: Any?, policy: MutationPolicy) : this(initial)
}

/** derivedStateOf's state: calc gives its value on each read. */
class DerivedState(private val calc: ComposableFunction) : AnimatedValue<Any?> {
    /**
     * calc runs again on every read, unlike derivedStateOf, which caches its value and recomputes
     * only after a state it read has changed.
     */
    override val value: Any? get() = calc()
}

/** A value read through get(). */
interface ValueHolder {
    fun get(): Any?
    val value: Any? get() = get()
}

/** A slot of a value, a start and an end (a Ref, a text range). */
class ValueBox : Holder() {
    @JvmField var start = 0
    @JvmField var end = 0
}

/** A Ref of one value. */
open class Holder {
    @JvmField var value: Any? = null
}

/** Two values (kotlin's Pair with fields). */
class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)

class ParamPair(@JvmField val first: Any?, @JvmField val second: Any?)

/** A packed IntOffset or size. */
class SizeValue(@JvmField val value: Long) {
    companion object {
        @JvmStatic fun format(value: Long): String = OffsetValue.formatSize(value)
        @JvmStatic fun areEqual(a: Long, b: Long): Boolean = a == b
        /** IntOffset a - b, each half apart. */
        @JvmStatic fun subtract(a: Long, b: Long): Long =
            IntPacking.pack((a shr 32).toInt() - (b shr 32).toInt(), a.toInt() - b.toInt())
    }
}

/** A packed Offset: x in the high 32 bits, y in the low, each as float bits. */
class PackedOffset(@JvmField val packedValue: Long)

/** Offset under its short name. */
class a62(@JvmField val a: Long)

/** Offset's arithmetic on packed values. */
object Offsets {
    @JvmField val zero = 0L
    @JvmStatic fun times(factor: Float, offset: Long): Long = pack(x(offset) * factor, y(offset) * factor)

    /** copy(x, y) with its defaults mask: & 1 keeps x and sets y, & 2 keeps y and sets x. */
    @JvmStatic fun copy(offset: Long, value: Float, defaults: Int): Long =
        if (defaults and 1 != 0) pack(x(offset), value) else pack(value, y(offset))

    @JvmStatic fun x(offset: Long) = Float.fromBits((offset shr 32).toInt())
    @JvmStatic fun y(offset: Long) = Float.fromBits(offset.toInt())
    @JvmStatic fun pack(x: Float, y: Float) = IntPacking.pack(x.toRawBits(), y.toRawBits())
}

// Layout: the constraints and the placeable (AnchoredBounds), and the placement scope

/** Constraints packed 16 bits each: min width, max width, min height, max height; 0xFFFF is unbounded. */
class MeasureKey(@JvmField val value: Long)

object SizeLimitDefaults {
    /** Constraints() : 0 to unbounded both ways. */
    @JvmField val b = 0xFFFF_0000_FFFF_0000uL.toLong()
}

object SizeLimits {
    private fun part(value: Long, shift: Int): Int = ((value ushr shift) and 0xFFFF).toInt().let { if (it == 0xFFFF) Int.MAX_VALUE else it }
    @JvmStatic fun j(value: Long): Int = part(value, 0)
    @JvmStatic fun h(value: Long): Int = part(value, 16)
    @JvmStatic fun i(value: Long): Int = part(value, 32)
    @JvmStatic fun g(value: Long): Int = part(value, 48)
    @JvmStatic fun b(a: Long, b: Long): Boolean = a == b
}

/** IntSize's equality on packed values. */
class OffsetValue(@JvmField val value: Long) {
    companion object {
    @JvmStatic fun a(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun sameSize(a: Long, b: Long): Boolean = a == b
    /** "width x height" of a packed size of two floats. */
    @JvmStatic fun formatSize(value: Long): String = "${Float.fromBits((value shr 32).toInt())} x ${Float.fromBits(value.toInt())}"
    }
}

enum class LayoutDirection { Ltr, Rtl }

/** The scope a measure runs in, under the name of the intrinsic measurables. */
interface MeasureScope : MeasuringScope

interface IntrinsicMeasurable {
    fun getMinWidth(scope: MeasureScope): Int
    fun getMaxWidth(scope: MeasureScope): Int
    fun getMinHeight(scope: MeasureScope, layoutDirection: LayoutDirection): Int
    fun getMaxHeight(scope: MeasureScope, layoutDirection: LayoutDirection): Int
}

/** Modifier.offset's node. */
class OffsetNode(@JvmField val x: Float, @JvmField val y: Float, @JvmField val rtlAware: Boolean)

/** A graphics layer's node: the block that sets up its layer. */
class LayerNode(@JvmField val layerBlock: Any?)

/** Placeable.PlacementScope: nothing is placed on this host; the placeables are AnchoredBounds. */
open class InnerOuterBounds(@JvmField val density: Float) {
    /** Dp to whole pixels. */
    fun toPixels(dp: Float): Int = Math.round(dp * density)

    companion object {
        @JvmStatic fun place(scope: InnerOuterBounds, placeable: Any?, x: Int, y: Int) {}
        @JvmStatic fun placeRelative(scope: InnerOuterBounds, placeable: Any?, x: Int, y: Int) {}
        @JvmStatic fun placeWithLayer(scope: InnerOuterBounds, placeable: Any?, layerBlock: Any?) {}
        @JvmStatic fun placeAt(scope: InnerOuterBounds, placeable: Any?, position: Long) {}
    }
}

// Pointer input

enum class DispatchState { Unknown, Dispatching, NotDispatching }

/** pointerInteropFilter's state: whether the gesture goes to the view. */
class TouchInterceptor {
    @JvmField var dispatchState = DispatchState.Unknown
}

/** A MotionEvent handler; it returns whether it took the event. */
interface TouchHandler : (Any?) -> Any?

/** pointerInput's block. */
interface PointerInputEventHandler

object PointerInputModifiers {
    /** Modifier.pointerInput(key, block): no pointer events come on this host. */
    @JvmStatic fun pointerInput(modifier: Modifier, key: Any?, block: PointerInputEventHandler): Modifier = modifier
}

/** What a selectable text registers with the selection; the same object is the Registration. */
interface Registration

interface SelectionCallbacks : Registration

/** The selection's pointer-input block. */
class SelectionPointerHandler(@JvmField val scope: fh0, @JvmField val state: MutableStateBox<*>, @JvmField val callbacks: SelectionCallbacks,
                              @JvmField val update: MutableStateBox<*>) : PointerInputEventHandler

// Listeners, jobs, the recomposer and the frame clock

interface Owner
interface OwnerListener
interface SnapshotListener

/** Listeners kept per owner. */
class OwnerListeners {
    private val byOwner = HashMap<Owner, MutableList<Any?>>()
    fun register(owner: Owner, listener: Any?) {
        byOwner.getOrPut(owner) { ArrayList() }.add(listener)
    }
}

class OwnerListenerHost {
    @JvmField val listeners = OwnerListeners()
}

class SnapshotListenerHost {
    @JvmField val listeners = OwnerListeners()
}

/** kotlinx's Job under the names a job's completion handler gives it. */
interface JobHandle : Job
interface StandaloneJob : JobHandle

/** The result a job hands to its completion callback. */
interface Outcome

fun interface ResultSink {
    fun accept(outcome: Outcome?)
}

/** CompletableDeferred under its other name, and the callback that also gets its value. */
interface CompletableValue : CompletableDeferred<Any?>

fun interface ValueConsumer {
    fun accept(value: Any?)
}

enum class RunnerState { Inactive, ShutDown }

/** The recomposer's state flow: update(expected, value) sets it. */
class RunnerStates {
    @JvmField var value: Any? = RunnerState.Inactive
    /**
     * expected is never compared, so the value is always set and true returned, unlike
     * MutableStateFlow.compareAndSet, which sets and returns true only when the current value
     * equals expect.
     */
    fun update(expected: Any?, value: Any?): Boolean {
        this.value = value
        return true
    }
}

/** The recomposer as its shutdown sees it. */
class CompositionRunner {
    @JvmField val stateLock = Any()
    @JvmField var closeCause: Throwable? = null
    @JvmField val state = RunnerStates()
}

/** A frame waiter of the frame clock: the continuation that awaits the frame. */
interface Waiter

open class WaiterImpl(@JvmField val continuation: Continuation<Any?>) : Waiter {
    fun resume(value: Any?) = continuation.resumeWith(Result.success(value))
    fun resumeWithError(error: Throwable) = continuation.resumeWith(Result.failure(error))
}

class FrameScheduler {
    @JvmField val lock = Any()
    @JvmField val pending = ArrayList<Any?>()
}

/** A snapshot of a value, and the change from one snapshot to the next. */
class ValueSnapshot(@JvmField val value: Any?)

class ValueChange(@JvmField val previous: ValueSnapshot?, @JvmField val current: ValueSnapshot?)

// Scrolling

class ScrollConfig(@JvmField val orientation: Orientation)

class ScrollDelta(@JvmField val offset: Long, @JvmField val reversed: Boolean)

/** NestedScrollDispatcher: no nested scrolling on this host; it consumes nothing. */
class ScrollDispatcher {
    fun dispatch(source: Int, offset: Long): Long = 0L
}

/** Orientation under its other name. */
object Axis {
    @JvmField val Horizontal = Orientation.Horizontal
}

// View interop and converters

interface ViewCallbacks

interface Converter {
    fun convert(callbacks: ViewCallbacks, first: Any?, second: Any?): Any?
}

// Outlines and drawing

interface ShapeOutline
interface RenderScope

/** A shape that gives its outline for a size. */
interface OutlineShape {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Any?): ShapeOutline
}

/** The colour of an outline, read at draw time. */
class ColorRef(@JvmField val value: ValueHolder)

object Outlines {
    /** Nothing is drawn on this host. */
    @JvmStatic fun drawOutline(scope: RenderScope, outline: ShapeOutline, color: Long) {}
}

/** What drawWithCache's block draws on: its size and layout direction. */
interface DrawTarget {
    val size: Long
    val layoutDirection: LayoutDirection
}

/** drawWithCache's scope; onDraw keeps the draw block. */
class DrawCache(@JvmField val target: DrawTarget) {
    @JvmField var block: Any? = null
    fun onDraw(block: Any?): Any? {
        this.block = block
        return block
    }
}

/** A draw block handed on: kind 15 runs the block it wraps. */
class CallbackWrapper(@JvmField val wrapped: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = (wrapped as (Any?) -> Any?)(arg)
}

// Effects

/** What DisposableEffect's effects return: 3 clears the selection's state, 5 removes the child session, 7 the listener. */
class DisposeAction(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : DisposableEffectResult {
    override fun dispose() {
        when (kind.toInt()) {
            3 -> (first as MutableStateBox<Any?>).value = null
            5 -> (first as InputSessionState).children.remove(second)
            else -> (first as InputSessionState).listeners.remove(second)
        }
    }
}

class EmptyDisposable(@JvmField val kind: Byte) : DisposableEffectResult {
    override fun dispose() {}
}

// Text input sessions

interface Session {
    fun close()
}

interface SessionListener

class InputSessionState {
    @JvmField val children = ArrayList<Any?>()
    @JvmField val listeners = ArrayList<Any?>()
}

/** Observes a session; there is no input method on this host, so it ends at once. */
class ObserveTask(@JvmField val session: InputSessionState, @JvmField val continuation: Any?) : ContinuationBlock {
    override fun invoke(first: Any?, second: Any?): Any? = Unit
}

// Transitions

interface IntValueHolder {
    fun intValue(): Int
}

class TransitionConfig(@JvmField val flags: IntValueHolder)

/** A part of an enter or exit transition, combined with the next. */
interface Combinable {
    fun combine(other: Combinable?): Combinable
}

class TransitionParts(@JvmField val first: Combinable?, @JvmField val second: Combinable?, @JvmField val third: Combinable?, @JvmField val fourth: Combinable?)

interface TransitionSource {
    fun current(): TransitionParts?
}

interface ActionScheduler {
    fun schedule(action: Any?): Any?
}

class EffectSlot(@JvmField val scheduler: ActionScheduler) {
    @JvmField var handle: Any? = null
}

/** A scheduled transition update: it keeps the combined transition in ref. */
class DeferredAction(@JvmField val ref: Holder, @JvmField val holder: ValueBox, @JvmField val combined: Any?, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? {
        ref.value = combined
        return Unit
    }
}

// Selection

interface SelectableKey

interface ShapePath {
    fun translate(offset: Long)
}

interface LineIndex {
    fun lineOf(offset: Int): Int
}

/** A rectangle, by its left and top. */
class Box(@JvmField val left: Float, @JvmField val top: Float)

class LayoutInput(@JvmField val owner: SelectableKey?)

/** A text layout as the selection reads it. */
abstract class LayoutSnapshot(@JvmField val input: LayoutInput?, @JvmField val lines: LineIndex) {
    abstract fun pathFor(start: Int, end: Int): ShapePath
    abstract fun boxAt(offset: Int): Box
    /** The text offset at a position; a layout of no lines has only offset 0. */
    open fun offsetAt(position: Long, coerceInVisibleBounds: Boolean): Int = 0
}

/** A graphics layer's shape and clip. */
interface LayerConfig {
    var shape: Shape
    var clip: Boolean
}

class ClipShape(@JvmField val path: ShapePath) : Shape

class SelectionController(@JvmField val key: SelectableKey?, @JvmField val layoutState: ColorState) {
    companion object {
        /** The selection's range within the layout: here the range as it is. */
        @JvmStatic fun selectionRange(range: ValueBox, layout: LayoutSnapshot): ValueBox? = range
    }
}

// Coroutines

object ErrorHandler {
    /** callUndeliveredElement: hands the element to onUndelivered. */
    @JvmStatic fun handleError(onUndelivered: (Any?) -> Any?, element: Any?, context: wg0) {
        // An exception from onUndelivered propagates and context is unused, unlike kotlinx's
        // callUndeliveredElement, which catches the exception and hands it to the context's
        // coroutine exception handling.
        onUndelivered.invoke(element)
    }
}

// The magnifier: an animated offset that takes its target at once

class TransitionSpec

object TransitionDefaults {
    @JvmField val spec = TransitionSpec()
    /** The offset below which the animation stops. */
    @JvmField val color = 0L
}

/** Animatable under its short name. */
class wd(@JvmField var value: Any?)

class ColorAnimation(initial: a62, @JvmField val spec: TransitionSpec, @JvmField val threshold: a62, defaults: Int) {
    @JvmField val animatable = wd(initial)
}

/** LaunchedEffect's block, a suspend (CoroutineScope) -> Unit. */
interface EffectBlock : ContinuationBlock

class AnimationEffect(@JvmField val target: AnimatedValue<*>, @JvmField val animation: ColorAnimation, @JvmField val continuation: Any?,
                      @JvmField val kind: Byte) : EffectBlock {
    override fun invoke(first: Any?, second: Any?): Any? {
        // The target is read once when the effect starts, unlike Compose's magnifier effect, which
        // collects the target and keeps moving the Animatable to each new value.
        animation.animatable.value = target.value
        return Unit
    }
}

class AnimatableValueLambda(@JvmField val animatable: wd, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? = animatable.value
}

// Typeface spans

/** A font family. */
class TextColor

/** FontWeight under its short name; U is Normal. */
open class e51(@JvmField val weight: Int) {
    companion object {
        @JvmField val U = e51(400)
    }
}

/** FontStyle under its short name. */
open class c51(@JvmField val a: Int)

class Synthesis(@JvmField val value: Int)

class SpanSpec(@JvmField val color: TextColor?, @JvmField val weight: e51?, @JvmField val style: c51?, @JvmField val synthesis: Synthesis?)

class SpanHolder(@JvmField val holder: Any?)

class FontResult(@JvmField val value: Any?)

class FontCacheEntry(@JvmField val result: FontResult, @JvmField val previous: FontCacheEntry?) {
    @JvmField val value: Any? = result.value
}

interface FontResolver {
    fun resolve(family: TextColor?, weight: e51, style: Int, synthesis: Int): FontResult
}

class FontHolder(@JvmField val resolver: FontResolver) {
    @JvmField var cache: FontCacheEntry? = null
}

/** TypefaceSpan under its short name: the text takes the typeface. */
class k41(@JvmField val typeface: Typeface, @JvmField val kind: Byte) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}

// The context menu

/** The context menu's colours (ContextMenuColors) under its short name. */
interface kf0

/** ContextMenuScope under its short name: a holds the items, a(colors) shows them in a column. */
class lf0 {
    @JvmField val a = ArrayList<Any?>()

    fun a(colors: kf0, composer: Composer, changed: Int) {
        emitNode(composer, null, ColumnMeasurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL)) {
            a.forEach { composeSlot(composer, -1331235452, it, ColumnScopeInstance) }
        }
    }
}

// Material pieces the lambdas show

object RadioOptions {
    /**
     * FilterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape,
     * colors, elevation): a selectable with its label; defaults & 16 leaves it enabled.
     */
    @JvmStatic fun radioOption(selected: Boolean, onClick: ComposableFunction, label: Function<*>?, modifier: Modifier?, enabled: Boolean,
                               leadingIcon: Any?, trailingIcon: Any?, shape: Any?, colors: Any?, elevation: Any?,
                               composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1711985619)
        // leadingIcon, trailingIcon, shape, colors and elevation are ignored, unlike Material's
        // FilterChip, which shows the icons and draws the chip with the shape, colours and
        // elevation.
        emitNode(composer, (modifier ?: Modifier).then(ToggleElement(selected, enabled || defaults and 16 != 0) { onClick() }), null) {
            composeSlot(composer, -1711985618, label)
        }
        composer.endRestartGroup()
    }
}

/** A surface's shape and colours. */
class SurfaceColors(@JvmField val shape: Shape, @JvmField val color: Long, @JvmField val contentColor: Long)

object SurfaceKt {
    /** Surface(shape, modifier, color, contentColor, tonalElevation, content): a node with its content. */
    @JvmStatic fun surface(shape: Shape?, modifier: Modifier?, color: Long, contentColor: Long, tonalElevation: Float, content: Function<*>?,
                           composer: Composer, changed: Int, defaults: Int) =
        SurfaceHelper.surface(modifier, shape, null, null, content, composer, 0, 0)
}
