// Stand-in for the foundation lazy-column and padding names (short ones) that the first commit's
// ColumnLayouts calls: the list state and its modifiers, the item provider and measure policy,
// the padding values and elements, the restart lambda. Only the called members. The lazy column of
// the screens is ComposeLists.kt's; nothing reaches ColumnContent's layout, which emits its node.
package unnamed


/** LazyListState: its modifiers (k, l remeasurement and awaiting, m its scroll), its scroll state n, interaction f, prefetch o. */
open class ao1(@JvmField val k: Modifier, @JvmField val l: Modifier, @JvmField val m: Any?, @JvmField val n: Any?, @JvmField val f: Any?, @JvmField val o: Any?)

/** The column's provider, fling behaviour, overscroll, vertical arrangement, item provider, measure policy and friends. */
interface ya1
interface w01
interface u7
interface xg
interface nk1
interface ro1
interface l73
interface ja1
interface ud0
interface yf

/** PaddingValues: a the end, b the start in a layout direction. */
interface ab2 {
    fun a(direction: LayoutDirection): Float
    fun b(direction: LayoutDirection): Float
}

/** PaddingValues(start, top, end, bottom). */
class cb2(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : ab2 {
    override fun a(direction: LayoutDirection): Float = end
    override fun b(direction: LayoutDirection): Float = start

    companion object
}

/** Modifier.padding(paddingValues), and padding(start, top, end, bottom). */
class bb2(@JvmField val values: ab2) : Modifier
class ya2(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : Modifier

/** The merged lambdas: xu0 kind 2 reads the content state's value; cm1 kind 1 makes the item provider of content and state. */
class xu0(@JvmField val state: MutableStateBox<*>, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? = state.value
}

class cm1(@JvmField val content: so0, @JvmField val state: ao1, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? = content.value
}

/** derivedStateOf(policy, calc). */
class so0(@JvmField val calc: ComposableFunction, @JvmField val policy: EqualityPolicy) : o63 {
    /**
     * The calculation runs again on every read. The library's derivedStateOf caches its value and
     * recalculates only when a state it read has changed.
     */
    override val value: Any? get() = calc()
}

/** The property reference to a state's value, which is the item provider. */
class ln1(@JvmField val owner: so0, @JvmField val type: Class<*>, @JvmField val name: String, @JvmField val signature: String, @JvmField val flags: Int,
          @JvmField val kind: Byte) : nk1 {
    fun get(): Any? = owner.value
}

/** The semantics state of a list, its scrollable state, and the column's measure policy. */
class aq1(@JvmField val state: ao1)

class fn1(@JvmField val state: ao1)

class qn1(@JvmField val state: ao1, @JvmField val contentPadding: ab2, @JvmField val itemProvider: nk1, @JvmField val provider: ya1, @JvmField val measurePolicy: xg,
          @JvmField val alignment: vg, @JvmField val scope: fh0, @JvmField val graphics: ja1, @JvmField val stickyHeaders: ud0?) : ro1

/** kind 27: whether the list can scroll backward. */
class u3(@JvmField val state: ao1, @JvmField val kind: Byte) : Action {
    /**
     * This always gives false. The library reads this from the list state, so it is true once the
     * list has scrolled away from its start.
     */
    override fun invoke(): Any? = false
}

object b53 {
    @JvmField val a: yf = object : yf {}
    /** derivedStateOf(calc) */
    @JvmStatic fun b(calc: ComposableFunction): so0 = so0(calc, EqualityPolicy.STRUCTURAL)
}
object m73 { @JvmField val a: ud0 = object : ud0 {} }

/** The locals the column reads: g the graphics context, x whether a scroll capture runs. */
object id0 {
    @JvmField val g = CompositionLocal { object : ja1 {} }
    @JvmField val x = CompositionLocal { false }
}

object zt4 {
    /** The animated state of a flag: it takes the flag's value at once. */
    @JvmStatic fun a(enabled: Boolean, canScroll: Action, composer: Composer, changed: Int): l73 = object : l73 {}
}

/** The modifiers of scrolling, overscroll and semantics of a list: kept as elements, nothing scrolls here. */
class ListElement(@JvmField val parts: List<Any?>) : Modifier

object qq4 { @JvmStatic fun c(state: fn1, scroll: Any?, orientation: a92): Modifier = ListElement(listOf(state, scroll, orientation)) }
object xq4 { @JvmStatic fun a(modifier: Modifier, items: nk1, semantics: aq1, orientation: a92, enabled: Boolean): Modifier = modifier.then(ListElement(listOf(items, semantics, orientation, enabled))) }
object sq4 { @JvmStatic fun b(modifier: Modifier, scroll: Any?): Modifier = modifier.then(ListElement(listOf(scroll))) }
object rv4 {
    @JvmStatic fun b(modifier: Modifier, state: ao1, orientation: a92, overscroll: u7, enabled: Boolean, fling: w01, interaction: Any?, animated: l73): Modifier =
        modifier.then(ListElement(listOf(state, orientation, overscroll, enabled, fling, interaction, animated)))
}

object ku4 {
    /** LazyLayout(itemProvider, modifier, prefetchState, measurePolicy): its node. */
    @JvmStatic fun a(items: nk1, modifier: Modifier, prefetch: Any?, measurePolicy: ro1, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1520443312)
        emitNode(composer, modifier, measurePolicy) {}
        composer.endRestartGroup()
    }
}

/** ColumnContent's restart lambda. */
class nn1(@JvmField val modifier: Modifier, @JvmField val state: ao1, @JvmField val provider: ya1, @JvmField val contentPadding: ab2, @JvmField val behavior: w01,
          @JvmField val enabled: Boolean, @JvmField val effect: u7, @JvmField val measurePolicy: xg, @JvmField val alignment: vg, @JvmField val content: (Any?) -> Any?,
          @JvmField val changed: Int, @JvmField val changed1: Int) : ContinuationBlock {
    override fun invoke(first: Any?, second: Any?): Any? = ColumnLayouts.ColumnContent(modifier, state, provider, contentPadding, behavior, enabled, effect,
        measurePolicy, alignment, content, first as Composer, RecomposeFlags.updated(changed or 1), RecomposeFlags.updated(changed1))
}
