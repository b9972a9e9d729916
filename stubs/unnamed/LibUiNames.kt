// Stand-in: the Compose and Kotlin names (short and readable) that the merged UI internals
// call and that stand nowhere else: restart targets, value types, the checks and
// hash steps of data classes. Only the called members; a composable that no screen reaches, and
// whose library body is not here, emits nothing on this host.
package unnamed

/** InlineClassHelper's throwIllegalArgumentException under its short name. */
object kg1 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}

/** updateChangedFlags under its short name. */
object i25 {
    @JvmStatic fun b(flags: Int): Int = RecomposeFlags.updated(flags)
}

/** Value types that the merged classes only hold and hand on. */
interface eo3
interface j23
interface mj0
interface Store
interface ItemLayout
interface Density
interface DrawCanvas
interface LayoutDirectionType
interface ModifierElement
/** A text field's state: its value. */
open class TextFieldState(@JvmField var value: Any?)
interface RequestTarget
interface nb2
interface TextLayoutCache

enum class LayoutAxis { Horizontal, Vertical }

/** A fling's or decay's result: the velocity left. */
class FlingResult(@JvmField val remaining: Long)

/** A stored composable operation: receiver, flag, three arguments, composer, changed. */

/** Library composables that the restart lambdas call again; nothing reaches them on this host. */
object co3 {
    @JvmStatic fun a(scope: eo3, modifier: Modifier, alpha: Float, shape: j23, start: Long, end: Long, callback: ComposableLambda, composer: Composer, changed: Int) {}
}

object dl0 {
    @JvmStatic fun m(query: String, queryState: Modifier, first: Boolean, second: Boolean, sink: ComposableFunction, token: String, handler: mj0, composer: Composer, changed: Int) {}
}

object StoreScreen {
    @JvmStatic fun show(store: Store, modifier: Modifier, value: Long, composer: Composer, changed: Int) {}
}

/** Text(text, modifier, color, overflow, softWrap, maxLines, minLines) under its other name. */
object SimpleText {
    @JvmStatic fun compose(text: String, modifier: Modifier?, color: Color?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                           composer: Composer, changed: Int, defaults: Int) =
        TextComposable.text(text, modifier, color?.value ?: 0L, 0L, null, null, 0L, null, 0L, overflow, softWrap, maxLines, minLines, null,
            composer, changed, 0, defaults)
}

/** A pointer change: positions packed as offsets, pressed now and before, consumed. */

/** Which axis a drag is locked to: 1 x, 2 y. */
class AxisLock(@JvmField val value: Int)

/** Offset minus offset, on packed floats. */
object OffsetMath {
    @JvmStatic fun delta(from: Long, to: Long): Long = Offsets.pack(Offsets.x(to) - Offsets.x(from), Offsets.y(to) - Offsets.y(from))
}


/** String concatenation of three parts. */

/** A modifier chain that an element is attached to (ModifierExtensions.attach). */
interface ModifierChain : Modifier {
    fun then(element: AttachElement): ModifierChain = CombinedModifier(this, element)
}

class AttachElement(@JvmField val target: AttachTarget, @JvmField val handler: AttachHandler, @JvmField val options: AttachOptions,
                    @JvmField val enabled: Boolean) : Modifier

interface AttachTarget
interface AttachHandler
interface AttachOptions

/** The drawing handles a border caches. */
interface ImageBitmapHandle
interface CanvasHandle
interface DrawScopeHandle
interface PathHandle


/** BoxScope, and Box's measure policy of an alignment. */
interface BoxScope


object CompositionLocals {
    /**
     * propagateMinConstraints is dropped. Box's own policy passes the incoming minimum constraints
     * down to its children when that flag is true.
     */
    @JvmStatic fun boxPolicy(alignment: Any?, propagateMinConstraints: Boolean): BoxPolicy = BoxPolicy(alignment)
}

object CompositeKeyHelper {
    @JvmStatic fun currentKeyHash(composer: Composer): Int = CompositeKeys.currentKeyHash(composer)
}

/** The content shown for a key: the content itself, as there is one on this host. */
object ContentResolver {
    @JvmStatic fun resolve(content: ContinuationBlock?, key: Long, composer: Composer): ContinuationBlock? = content
}

/** Color equality on packed values. */
object ColorBits {
    @JvmStatic fun a(a: Long, b: Long): Boolean = a == b
}

// The text input session's restart target and its parts (SessionInvoker)

interface SessionConfig
interface SessionState
interface SessionHandler
interface SessionOptions
/** FocusRequester: request asks its focus. */
interface TextLayout {
    fun requestFocus()

    companion object {
        @JvmStatic fun request(layout: TextLayout) = layout.requestFocus()
    }
}

object SessionRunner {
    @JvmStatic fun run(sessionId: Long?, timestamp: Long, mode: Int, callbackA: Predicate, callbackB: Predicate, config: SessionConfig, state: SessionState,
                       listener: SessionListener, handler: SessionHandler, options: SessionOptions, sink: TextLayout, composer: Composer, changed: Int) {}
}

// The lazy column's restart target (ContentRenderer)

interface UiModifier : Modifier
interface UiComposer
interface BinaryFunction : ContinuationBlock
interface PaddingSpec
interface OverscrollSpec
interface LayoutHint
interface HorizontalAlign
interface VerticalAlign
interface ArrangementOffset

object ListContent {
    @JvmStatic fun render(modifier: UiModifier?, state: ContinuationOwner?, contentPadding: PaddingSpec?, reverseLayout: Boolean, flingBehavior: FlingSpec?,
                          userScrollEnabled: Boolean, overscroll: OverscrollSpec?, layoutHint: LayoutHint?, horizontalAlignment: HorizontalAlign?,
                          arrangement: ArrangementOffset?, verticalAlignment: VerticalAlign?, content: UnaryFunction, composer: UiComposer,
                          changed: Int, changed1: Int, defaults: Int) =
        LazyListHelper.lazyColumn(modifier, state, contentPadding, arrangement, horizontalAlignment, flingBehavior, userScrollEnabled, overscroll,
            content, composer as Composer, changed, defaults.toInt())
}

// A cached draw node (CachedDrawNode): Modifier.Node, its draw and cache interfaces, and the
// layout facts it reads. Nothing draws on this host.

interface eo0
interface km1 {
    /** drawContent */
    fun a()
}

/** The layout a node is attached to: q0 its density, r0 its direction, U its size. */
class AttachedLayout(@JvmField val q0: eo0?, @JvmField val r0: LayoutDirection, @JvmField val U: Long)

abstract class my1 {
    @JvmField var layout: AttachedLayout? = null
    open fun C0(): Boolean = true
    open fun F0() {}
    open fun G0() {}
    open fun H0() {}
}

interface v52 {
    fun P(scope: km1)
    fun L()
}

interface ct {
    fun b(): eo0?
    fun d(): Long
    fun getLayoutDirection(): LayoutDirection
    fun a()
}

interface ws0 {
    fun r0()
    fun x0()
}

/** CacheDrawScope: S its node, T the draw result its block leaves. */
class pt {
    @JvmField var S: Any? = null
    @JvmField var T: e40? = null
}

/** DrawResult: a draws into a scope. */
class e40(@JvmField val a: (Any?) -> Any?)

object bx {
    @JvmStatic fun k(node: my1): AttachedLayout = node.layout ?: throw IllegalStateException("The node is not attached")
    @JvmStatic fun i(node: my1, kind: Int): AttachedLayout = k(node)
}

/** IntSize to Size: each half as a float. */
object gq4 {
    @JvmStatic fun c(size: Long): Long = Offsets.pack((size shr 32).toInt().toFloat(), size.toInt().toFloat())
}

/** invalidateDraw: nothing is drawn, so there is nothing to draw again. */
object j84 {
    /**
     * Empty in this stub. The library's invalidateDraw makes the node's layer draw again on the
     * next frame.
     */
    @JvmStatic fun i(node: my1) {}
}

/** observeReads: runs the block. */
object cz4 {
    /**
     * The block runs once here. The library also records the states the block reads and calls it
     * again when any of them changes.
     */
    @JvmStatic fun b(node: my1, block: ComposableFunction) { block() }
}

/** The merged blocks; kind 17 builds a draw node's cache with its block. */
class l2(@JvmField val node: CachedDrawNode, @JvmField val cache: pt, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? = node.measureScope.invoke(cache)
}

// rememberLazyListState and the empty measure result (LazyListStateKt)

class co1(@JvmField val kind: Byte)
interface qf0
interface ho0
interface qo1

enum class a92 { Vertical, Horizontal }

object bw0 { @JvmField val S = Any() }
object dw0 { @JvmField val S = Any() }

/** A colour source of a value. */
object i65 {
    @JvmStatic fun a(value: Any?): qf0 = object : qf0 {}
}

object nh1 {
    @JvmStatic fun d(): ho0 = object : ho0 {}
}

/** Constraints(minWidth, maxWidth, minHeight, maxHeight) with its defaults mask: all defaults is unbounded. */
object qe0 {
    @JvmStatic fun b(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Long =
        ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight, defaults)
}

/** The lazy list's measure result. */
class rp1(@JvmField val firstVisibleItem: Any?, @JvmField val firstVisibleItemScrollOffset: Int, @JvmField val canScrollForward: Boolean,
          @JvmField val consumedScroll: Float, @JvmField val measureResult: co1, @JvmField val scrollBackAmount: Float, @JvmField val remeasureNeeded: Boolean,
          @JvmField val coroutineScope: qf0, @JvmField val density: ho0, @JvmField val childConstraints: Long, @JvmField val visibleItemsInfo: Int,
          @JvmField val placementScope: Any?, @JvmField val viewportStartOffset: Int, @JvmField val viewportEndOffset: Int, @JvmField val totalItemsCount: Int,
          @JvmField val orientation: a92, @JvmField val afterContentPadding: Int, @JvmField val mainAxisItemSpacing: Int)

/** LazyListState: the first visible item and its offset; y is its saver. */
class xp1(@JvmField val firstVisibleItemIndex: Int, @JvmField val firstVisibleItemScrollOffset: Int) {
    companion object {
        @JvmField val y: qo1 = object : qo1 {}
    }
}

/** The state's init: kind 1 is a state at index. */
class bo1(@JvmField val index: Int, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = xp1(index, 0)
}

/** rememberSaveable(inputs, saver, init): init's value, remembered; nothing is saved on this host. */
object q25 {
    /**
     * Both inputs and saver are ignored here. The library re-runs init when the inputs change, and
     * it saves and restores the value through the saveable state registry, for example across
     * activity recreation.
     */
    @JvmStatic fun d(inputs: Array<Any?>, saver: qo1, init: Action, composer: Composer, changed: Int): Any? = composer.remember { init() }
}

// A derived state's read observer and a row's placement step (LayoutLambda)


interface DerivedCalculation

/** The snapshot's frame: its version. */
class SnapshotFrame(@JvmField val version: Int)

/** The states a derived state read, each with the depth it was read at. */
class DependencyMap {
    private val keys = ArrayList<Any?>()
    @JvmField var versions = IntArray(0)

    fun indexOf(key: Any?): Int = keys.indexOf(key)
    fun put(version: Int, key: Any?) {
        val index = indexOf(key)
        if (index >= 0) versions[index] = version else { keys.add(key); versions = versions + version }
    }
}


/** Where a placed item lies. */
class Placement(@JvmField val left: Int, @JvmField val top: Int, @JvmField val bottom: Int)

interface Measurer

/** A pass of the arrangement: its number, arranger, measurer and the held selection. */
class PassState(@JvmField val pass: Int, @JvmField val arranger: ArrangeScope, @JvmField val measurer: Measurer, @JvmField val holder: ValueHolder)

/** A float state. */
interface FloatValue {
    val value: Float
}

abstract class ArrangeScope(@JvmField val sizing: FloatValue) {
    abstract fun placeItem(orientation: a92, bounds: PendingCall?, offset: Int, width: Int)
}

interface LayoutScopeImpl {
    fun getLayoutDirection(): LayoutDirection
}

/** Placeable.PlacementScope: j places at an offset, h places relative to the layout direction (left to right here). */
class je2 {
    companion object {
        @JvmStatic fun j(scope: je2, item: AnchoredBounds, x: Int, y: Int) {
            item.offset = IntPacking.pack(x, y)
        }
        /**
         * The layout direction is ignored, so items are always placed left to right. The library's
         * placeRelative mirrors x in a right-to-left layout.
         */
        @JvmStatic fun h(scope: je2, item: AnchoredBounds, x: Int, y: Int) = j(scope, item, x, y)
    }
}

/** A row child's parent data: its own vertical alignment. */
class ParentData(@JvmField val alignment: AlignmentHolder?)

class AlignmentHolder(@JvmField val alignment: CrossAxisAlignment)

fun interface CrossAxisAlignment {
    fun align(size: Int, space: Int, direction: LayoutDirection): Int
}
