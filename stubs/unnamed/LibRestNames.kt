// Stand-in: the small library names that the last pending files (DatePickerIcons, ValueWrappers,
// FocusHelper, ParagraphIntrinsicInfo, SetSelectionCommand, ...) call: Compose's icon factory,
// value wrappers, focus view, paragraph intrinsics, text editing buffer. Called members only.
package unnamed

import android.graphics.Rect

/** An icon factory of a numbered kind (DatePickerIcons). */
class IndexedFactory(@JvmField val kind: Byte)

/** The value wrappers' flags, a flagged value and the values that pass unwrapped. */
class ValueFlags(@JvmField val kind: Byte)
class FlaggedValue(@JvmField val value: Value, @JvmField val flags: ValueFlags) : Value
interface SealedValue : Value

/** A view that takes focus in a direction itself. */
interface CustomFocusView {
    fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean
}

/** Compose's focus direction as a key (1 next, 2 previous, 3 left, 4 right, 5 up, 6 down). */
class FocusDirectionKey(@JvmField val value: Int)

/** A paragraph's intrinsic measures. */
interface Intrinsics

object StringBuilderUtil {
    @JvmStatic fun appendAndToString(builder: StringBuilder, value: Int, end: String): String = builder.append(value).append(end).toString()
}

/** The text being edited and its selection; edit commands apply to it. */
class EditingBuffer(@JvmField var text: CharSequence) {
    @JvmField var selectionStart = 0
    @JvmField var selectionEnd = 0

    /**
     * Any start and end are stored as given, even outside the text. Compose's
     * EditingBuffer.setSelection throws IndexOutOfBoundsException when either offset lies outside
     * the text.
     */
    fun setSelection(start: Int, end: Int) {
        selectionStart = start
        selectionEnd = end
    }
}

interface EditCommand {
    fun apply(buffer: EditingBuffer)
}

// AnimatedVisibility's size, slide and alignment per phase (TransitionOffsetFunction)

enum class TransitionPhase { PreEnter, Visible, PostExit }

/** A shrink or expand: transform maps the full size to the changed one. */
class AnimationSpec2(@JvmField val transform: Predicate?)

/** A slide: transform maps the full size to the offset. */
class OffsetPair(@JvmField val transform: Predicate?)

class TransitionData(@JvmField val slide: OffsetPair?, @JvmField val changeSize: AnimationSpec2?)
class EnterExitSpec(@JvmField val data: TransitionData)
/** The offset an exiting content keeps. */
class PlacedOffset(@JvmField var offset: Long)

/** Alignment.align on packed IntSizes, giving a packed IntOffset. */
interface ContentAlignment {
    fun align(size: Long, space: Long, direction: LayoutDirection): Long
}

/** An animated visibility's enter and exit, the offset its placement holds, its alignments. */
class TransitionState(@JvmField val enter: EnterExitSpec, @JvmField val exit: EnterExitSpec, @JvmField val placement: PlacedOffset,
                      @JvmField val targetAlignment: ContentAlignment?) {
    @JvmField var alignment: ContentAlignment? = null
    fun currentAlignment(): ContentAlignment? = alignment
}

// The modifier-node names of NodeTraversal, DelegatingNodeElement, RegisteringNode and BrushRectDraw

/** A node that handles a suspending request from a descendant (bring into view). */
interface DispatchNode {
    fun dispatch(owner: ModifierOwner, block: SuspendBlock, completion: kotlin.coroutines.Continuation<*>): Any?
}

/** LayoutCoordinates: what a node's requests are measured against. */
interface ModifierOwner

/** The request a DispatchNode gets: the block gives the rectangle, or null for the owner's bounds. */
class SuspendBlock(@JvmField val block: ComposableFunction, @JvmField val owner: ModifierOwner, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? = block()
}

/** ModifierNodeElement: g creates its node, h updates one. */
abstract class NodeElement : Modifier {
    abstract fun g(): ElementNode
    abstract fun h(node: ElementNode)
}

/** What a delegate node is made from. */
interface NodeSource

open class DelegateNode : ElementNode()

/** A node delegating to the one i0 holds: N0 delegates to a node, O0 undoes it. */
class DelegatingNode : ChildHolder() {
    @JvmField var i0: DelegateNode? = null

    fun N0(node: ModifierNode) {
        node.node = this.node
        node.child = delegate
        delegate = node
    }

    fun O0(node: ModifierNode?) {
        var previous: ModifierNode? = null
        var current = delegate
        while (current != null && current !== node) { previous = current; current = current.child }
        if (current == null) return
        if (previous == null) delegate = current.child else previous.child = current.child
        current.node = current
        current.child = null
    }
}

/** The nodes registered while attached (RegisteringNode): c adds, k removes. */
class NodeRegistry {
    @JvmField val a = NodeList()
}

class NodeList {
    private val nodes = ArrayList<Any?>()
    fun c(node: Any?) { nodes.add(node) }
    fun k(node: Any?) { nodes.remove(node) }
}

/** Brush and DrawStyle under their short names. */
interface kr
interface ys0

/** DrawScope.drawRect with a brush: nothing is drawn on this host. */
object xs0 {
    @JvmStatic fun X(scope: km1, brush: kr, topLeft: Long, size: Long, alpha: Float, style: ys0?, mask: Int) {}
}

// A lazy list's interval items (yo1): the owner's source and tag, one entry an index

interface jl1
class ap1(@JvmField val b: yf?) {
    @JvmField var c: jl1? = null
}
class gh2(@JvmField val source: jl1, @JvmField val index: Int, @JvmField val tag: yf?, @JvmField val extra: Any?)

// The data-transport encoders yn4 and yo4: their descriptor helpers, annotation, tags and context

object ee4 : FieldDescriptors()
interface i94 : Message
interface m74 : Message
class r84(tag: Int) : FieldTag(tag)
class v64(tag: Int) : FieldTag(tag)

// DelegatingFlagState's source: a scroll position and its end; fk3 kind 0 can scroll back, 1 forward

interface hk3 {
    fun getValue(): Int
    fun getMaxValue(): Int
}

class fk3(@JvmField val source: hk3, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? = if (kind.toInt() == 0) source.getValue() > 0 else source.getValue() < source.getMaxValue()
}
