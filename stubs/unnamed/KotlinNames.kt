// Stand-in: the Kotlin stdlib names that the recovered Java calls under short or invented names,
// each joined to the real Kotlin type or function. Only the called members are here.
@file:JvmName("KotlinNamesKt")
package unnamed

/** Kotlin's Function1 under its short name; `i` is invoke. */
fun interface r61 : Function1<Any?, Any?> {
    fun i(arg: Any?): Any?
    override fun invoke(p1: Any?): Any? = i(p1)
}

/** The same Function1 under the names the merged lambdas override: apply and invoke. */
interface Predicate : r61 {
    fun apply(arg: Any?): Any? = invoke(arg)
    override fun invoke(p1: Any?): Any? = apply(p1)
    override fun i(arg: Any?): Any? = invoke(arg)
}

/** kotlin.Unit under its short name. */
object js3 {
    @JvmField val a: Unit = Unit
}

/** kotlin.Pair under its short name, with the components Kotlin destructures. */
class hb2<A, B>(@JvmField val a: A, @JvmField val b: B) {
    operator fun component1(): A = a
    operator fun component2(): B = b
}

/** A kotlin.Result failure under its short name. */
open class hr2(@JvmField val exception: Throwable)

/** The same failure marker under its other name. */
class Failure(exception: Throwable) : hr2(exception)

/** An IntProgression (first, last, step) under its short name. */
class uh1(@JvmField val first: Int, @JvmField val last: Int, @JvmField val step: Int) : Iterable<Int> {
    override fun iterator(): vh1 = vh1(IntProgression.fromClosedRange(first, last, step).iterator())
}

/** The progression's iterator; `U` is hasNext. */
class vh1(private val source: IntIterator) : IntIterator() {
    @JvmField var U: Boolean = source.hasNext()
    override fun hasNext(): Boolean = U
    override fun nextInt(): Int = source.nextInt().also { U = source.hasNext() }
}

object RangeUtil {
    @JvmStatic fun c(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}

object TextHelper {
    @JvmStatic fun take(n: Int, text: String): String = text.take(n)
    @JvmStatic fun O(n: Int, text: String): String = text.take(n)
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
    @JvmStatic fun lastIndexOf(text: CharSequence, c: Char): Int = text.lastIndexOf(c)
    @JvmStatic fun padEnd(text: String, length: Int, c: Char): String = text.padEnd(length, c)
}

object StringHelper {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
    @JvmStatic fun toLongOrNull(text: String): Long? = text.toLongOrNull()
}

object Helpers {
    @JvmStatic fun concat(a: String, b: String, c: String): String = a + b + c
}

object CollectionsUtil {
    @JvmStatic fun c(iterable: Iterable<*>): Int = (iterable as? Collection<*>)?.size ?: 10
}

object StringEqualityUtil {
    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b
}

/** CollectionsKt under its short name: x is first(), v copies to a list. */
object i80 {
    @JvmStatic fun x(list: List<*>): Any? = list.first()
    @JvmStatic fun <T> v(iterable: Iterable<T>): List<T> = iterable.toList()
}

/** Kotlin's NoWhenBranchMatchedException thrower under its short name. */
object sg {
    @JvmStatic fun s(): Nothing = throw NoWhenBranchMatchedException()
}

/** A SQLite writer under its short name: A is update, t is insert. */
interface f61 {
    fun A(table: String, conflict: Int, values: android.content.ContentValues, where: String, args: Array<Any?>): Int
    fun t(table: String, conflict: Int, values: android.content.ContentValues): Long
}

/** Builds ContentValues by handing them to a filler. */
object Rows {
    @JvmStatic fun wrap(filler: r61): android.content.ContentValues = android.content.ContentValues().also { filler.i(it) }
}

/** Data-class helpers (a hash step for longs, the start of toString) and Compose steps. */
object ColumnHelper {
    @JvmStatic fun hashLong(acc: Int, factor: Int, value: Long): Int = (acc + value.hashCode()) * factor
    @JvmStatic fun startBuilder(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    // Compose steps the screens call through this name.

    /** Sets the current node's composite key hash. */
    @JvmStatic fun setKeyHash(keyHash: Int, composer: Composer, setter: KeyHashSetter, target: Composer) = ComposeRuntime.set(setter, target, keyHash)

    /** stringResource(id) in a replace group of its own. */
    @JvmStatic fun groupedString(composer: Composer, key: Int, id: Int, target: Composer, flag: Boolean): String {
        composer.startReplaceGroup(key)
        val text = Strings.get(id, target)
        composer.end(false)
        return text
    }

    /** Spacer(modifier.height(space)), then stringResource(id). */
    @JvmStatic fun spacedString(space: Float, id: Int, composer: Composer, target: Composer, modifier: Modifier): String {
        emitNode(composer, SizeModifiers.height(modifier, space), null) {}
        return Strings.get(id, target)
    }
}

/** kotlin.collections' listOf under the names DatabaseSchema calls. */
object ListBuilders {
    @JvmStatic fun listOf(items: Array<String>): List<String> = items.toList()
    @JvmStatic fun listOfOne(item: String): List<String> = kotlin.collections.listOf(item)
}

/** A text being built, and its append. */
class StatementBuilder(@JvmField val text: StringBuilder = StringBuilder())

object StatementWriter {
    @JvmStatic fun append(builder: StatementBuilder, text: String) {
        builder.text.append(text)
    }
}
