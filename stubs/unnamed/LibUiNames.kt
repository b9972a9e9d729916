// Stand-in: the Compose and Kotlin names (short and readable) that the merged UI internals of
// issue 10 part A call and that stand nowhere else: restart targets, value types, the checks and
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

/** Kotlin's Function2 under its short name; g is invoke. */
interface f71 : ContinuationBlock

/** Value types that the merged classes only hold and hand on. */
interface eo3
interface j23
interface nb0
interface mj0
interface Store
interface ItemLayout
interface Density
interface DrawCanvas
interface LayoutDirectionType
interface ModifierElement
interface AnimationSpec
interface TextFieldState
interface RequestTarget
interface nb2
interface TextLayoutCache

enum class LayoutAxis { Horizontal, Vertical }

/** A fling's or decay's result: the velocity left. */
class FlingResult(@JvmField val remaining: Long)

/** A stored composable operation: receiver, flag, three arguments, composer, changed. */
fun interface EntryType {
    fun call(receiver: Any?, flag: Boolean?, arg1: Any?, arg2: Any?, arg3: Any?, composer: Composer, changed: Int)
}

/** Library composables that the restart lambdas call again; nothing reaches them on this host. */
object co3 {
    @JvmStatic fun a(scope: eo3, modifier: ny1, alpha: Float, shape: j23, start: Long, end: Long, callback: nb0, composer: g81, changed: Int) {}
}

object dl0 {
    @JvmStatic fun m(query: String, queryState: ny1, first: Boolean, second: Boolean, sink: ComposableFunction, token: String, handler: mj0, composer: g81, changed: Int) {}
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
class PointerChange(@JvmField val position: Long, @JvmField val previousPosition: Long, @JvmField val pressed: Boolean,
                    @JvmField val previousPressed: Boolean, @JvmField val consumed: Boolean)

/** Which axis a drag is locked to: 1 x, 2 y. */
class AxisLock(@JvmField val value: Int)

/** Offset minus offset, on packed floats. */
object OffsetMath {
    @JvmStatic fun delta(from: Long, to: Long): Long {
        val x = Float.fromBits((to shr 32).toInt()) - Float.fromBits((from shr 32).toInt())
        val y = Float.fromBits(to.toInt()) - Float.fromBits(from.toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}

/** Objects.equals under its other name. */
object Equality {
    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b
}

/** String concatenation of three parts. */
object CommonUtils {
    @JvmStatic fun concat(a: String?, b: String?, c: String?): String = a + b + c
}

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

/** Kotlin's Function3. */
interface TriFunction : Function3<Any?, Any?, Any?, Any?>

/** BoxScope, and Box's measure policy of an alignment. */
interface BoxScope

class BoxPolicy(@JvmField val alignment: Any?)

object CompositionLocals {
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
interface TextLayout

object SessionRunner {
    @JvmStatic fun run(sessionId: Long?, timestamp: Long, mode: Int, callbackA: Predicate, callbackB: Predicate, config: SessionConfig, state: SessionState,
                       listener: SessionListener, handler: SessionHandler, options: SessionOptions, sink: TextLayout, composer: Composer, changed: Int) {}
}
