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

/** Kotlin's Function2 under its short name, as effects' suspend blocks and restart lambdas are one; g is invoke. */
interface f71 {
    fun g(first: Any?, second: Any?): Any? = (this as Function2<Any?, Any?, Any?>).invoke(first, second)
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
interface AnimationSpec
interface TextFieldState
interface RequestTarget
interface nb2
interface TextLayoutCache

enum class LayoutAxis { Horizontal, Vertical }

/** A fling's or decay's result: the velocity left. */
class FlingResult(@JvmField val remaining: Long)

/** A stored composable operation: receiver, flag, three arguments, composer, changed. */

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
