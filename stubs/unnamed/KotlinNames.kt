// Stand-in: the Kotlin stdlib names that the recovered Java calls under short or invented names,
// each joined to the real Kotlin type or function. Only the called members are here.
@file:JvmName("KotlinNamesKt")
package unnamed

/** Kotlin's Function1 under the names the merged lambdas override: apply and invoke. */
interface Predicate : (Any?) -> Any? {
    fun apply(arg: Any?): Any? = invoke(arg)
    override fun invoke(p1: Any?): Any? = apply(p1)
}

/** A kotlin.Result failure under its short name. */
open class hr2(@JvmField val exception: Throwable)

/** The same failure marker under its other name; as a scan's result it tells whether a retry may help, its message and code. */
class Failure @JvmOverloads constructor(exception: Throwable, @JvmField val retry: Boolean = true, @JvmField val code: Int = 0) : hr2(exception) {
    val message: String? get() = exception.message
}

object RangeUtil {
    @JvmStatic fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    /** from until to */
    @JvmStatic fun range(from: Int, to: Int): IntRange = from until to
    @JvmStatic fun clamp(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
}

object TextHelper {
    @JvmStatic fun take(n: Int, text: String): String = text.take(n)
    @JvmStatic fun removePrefix(text: String, prefix: CharSequence): String = text.removePrefix(prefix)
    /** indexOf and split with their defaults masks. */
    @JvmStatic fun indexOf(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, defaults: Int): Int = StringHelper.indexOf(text, other, startIndex, ignoreCase, defaults)
    /**
     * The defaults mask is ignored and no ignoreCase or limit is passed, so the split is always
     * case-sensitive with no limit, as Kotlin's split is when both are left at their defaults.
     */
    @JvmStatic fun split(text: CharSequence, delimiters: Array<String>, defaults: Int): List<String> = text.split(*delimiters)
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
    @JvmStatic fun lastIndexOf(text: CharSequence, c: Char): Int = text.lastIndexOf(c)
    @JvmStatic fun padEnd(text: String, length: Int, c: Char): String = text.padEnd(length, c)
    @JvmStatic fun stripPrefix(text: String, c: Char): String = StringsKt.stripPrefix(text, c)
    @JvmStatic fun containsChar(text: CharSequence, c: Char): Boolean = c in text
    @JvmStatic fun charAtOrNull(text: CharSequence, index: Int): Char? = text.getOrNull(index)
    @JvmStatic fun firstCharOrNull(text: CharSequence): Char? = text.firstOrNull()
    @JvmStatic fun drop(n: Int, text: String): String = text.drop(n)
    @JvmStatic fun removeRange(text: String, range: MatchRange): CharSequence = text.removeRange(range.first, range.last + 1)
    @JvmStatic fun replaceChars(text: String, vararg chars: Char): String = text.trim(*chars)
    @JvmStatic fun split(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)
    /** isNullOrBlank under the name the Kotlin callers give it. */
    @JvmStatic fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    // The chips the forms call through this name: FilterChip and AssistChip.
    @JvmStatic fun selectableChip(selected: Boolean, onClick: ComposableFunction, label: Function<*>?, modifier: Modifier?, enabled: Boolean,
                                  leadingIcon: Any?, trailingIcon: Any?, shape: Any?, colors: Any?, elevation: Any?,
                                  composer: Composer, changed: Int, defaults: Int) =
        RadioOptions.radioOption(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors, elevation, composer, changed, defaults)
    @JvmStatic fun chip(onClick: ComposableFunction, label: Function<*>?, enabled: Boolean, leadingIcon: Function<*>?, trailingIcon: Any?, shape: Any?,
                        colors: Any?, border: Any?, composer: Composer, changed: Int) =
        Chips.assist(onClick, label, enabled, leadingIcon, trailingIcon, shape, colors, border, composer, changed)
}

object StringHelper {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
    @JvmStatic fun toLongOrNull(text: String): Long? = text.toLongOrNull()
    @JvmStatic fun parseLongOrNull(text: String): Long? = toLongOrNull(text)
    @JvmStatic fun replace(text: String, old: String, new: String): String = text.replace(old, new)
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()
    @JvmStatic fun toIntOrNull(text: String): Int? = text.toIntOrNull()
    @JvmStatic fun parseNumber(text: String): Int? = text.toIntOrNull()
    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = TextHelper.contains(text, other, ignoreCase)
    @JvmStatic fun containsText(text: CharSequence, other: CharSequence): Boolean = TextHelper.contains(text, other, false)
    @JvmStatic fun containsChar(text: CharSequence, c: Char): Boolean = c in text
    @JvmStatic fun trim(text: CharSequence): CharSequence = TextHelper.trim(text)
    @JvmStatic fun trimChars(text: String, vararg chars: Char): String = text.trim(*chars)
    /** indexOf(other, startIndex, ignoreCase) with its defaults mask. */
    @JvmStatic fun indexOf(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, defaults: Int): Int = text.indexOf(other, startIndex, ignoreCase)
    @JvmStatic fun charAtOrNull(text: CharSequence, index: Int): Char? = text.getOrNull(index)
    @JvmStatic fun split(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)
    @JvmStatic fun lines(text: CharSequence): List<String> = text.lines()
    /** split's check of its limit. */
    @JvmStatic fun requireNonNegativeLimit(limit: Int) = require(limit >= 0) { "Limit must be non-negative, but was $limit" }
}

object Helpers : FieldDescriptors() {
    @JvmStatic fun concat(a: String, b: String, c: String): String = a + b + c
}

object CollectionsUtil {
    /**
     * Kotlin's collectionSizeOrDefault takes the fallback as a parameter; here it is fixed at 10,
     * so any iterable that is not a Collection gives 10.
     */
    @JvmStatic fun collectionSizeOrDefault(iterable: Iterable<*>): Int = (iterable as? Collection<*>)?.size ?: 10
    /** buildList's builder, and its build(). */
    @JvmStatic fun newListBuilder(): ImmutableLists = ImmutableLists()
    /**
     * Returns the builder itself, still mutable; Kotlin's buildList marks its builder read-only
     * when it is built, after which adding or removing throws UnsupportedOperationException.
     */
    @JvmStatic fun build(builder: ImmutableLists): ImmutableLists = builder
    @JvmStatic fun lastIndex(list: List<*>): Int = list.lastIndex
    /** listOf(*items) */
    @JvmStatic fun toList(items: Array<out Any?>): List<Any?> = items.toList()
    /** listOf(item) */
    @JvmStatic fun listOf(item: Any?): List<Any?> = kotlin.collections.listOf(item)
    @JvmStatic fun <T> listOf(vararg items: T): List<T> = items.toList()
    @JvmStatic fun <T> mutableListOf(item: T): ArrayList<T> = arrayListOf(item)
    @JvmStatic fun indices(collection: Collection<*>): IntRange = collection.indices
    @JvmStatic fun throwCountOverflow(): Nothing = throw ArithmeticException("Count overflow has happened.")
    @JvmStatic fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    /** IconCatalog's smoking icon, which the recovered code keeps under this name. */
    @JvmStatic fun smokingIcon(): ImageVector = IconVector.named("Filled.SmokingRooms")
}


/** An alignment lambda of spacedBy. */
class sg(@JvmField val kind: Byte)

/** kotlin.ranges' coerceIn for floats. */
object LogicHelper {
    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

/** A map builder under its short name: S says it may still change, a() copies it, c() checks that it may change. */
open class sp4 : LinkedHashMap<Any?, Any?>() {
    @JvmField var S = true
    fun a(): sp4 = sp4().also { it.putAll(this) }
    fun c() = check(S)
}

/** Builds ContentValues by handing them to a filler. */
object Rows {
    @JvmStatic fun wrap(filler: (Any?) -> Any?): android.content.ContentValues = android.content.ContentValues().also { filler.invoke(it) }
}

/** Data-class helpers (a hash step for longs, the start of toString) and Compose steps. */
object ColumnHelper {
    @JvmStatic fun l(builder: StringBuilder, value: Int, end: String): String = builder.append(value).append(end).toString()
    @JvmStatic fun concat(a: String, b: Int, c: String, d: Int): String = a + b + c + d
    @JvmStatic fun hashLong(acc: Int, factor: Int, value: Long): Int = (acc + value.hashCode()) * factor
    @JvmStatic fun mixLongHash(acc: Int, factor: Int, value: Long): Int = hashLong(acc, factor, value)
    @JvmStatic fun startBuilder(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)
    @JvmStatic fun q(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder = startBuilder(a, b, c, d, e)
    @JvmStatic fun o(a: String?, b: Int, c: String?, d: Int, e: String?): StringBuilder = StringBuilder().append(a).append(b).append(c).append(d).append(e)
    @JvmStatic fun m(builder: StringBuilder, a: String?, b: String?): String = builder.append(a).append(b).toString()
    @JvmStatic fun b(acc: Int, factor: Int, value: Long): Int = hashLong(acc, factor, value)

    // Compose steps the screens call through this name.

    /** Sets the current node's composite key hash. */
    @JvmStatic fun setKeyHash(keyHash: Int, composer: Composer, setter: KeyHashSetter, target: Composer) = ComposeRuntime.set(setter, target, keyHash)
    @JvmStatic fun updateKey(keyHash: Int, composer: Composer, setter: KeyHashSetter, target: Composer) = setKeyHash(keyHash, composer, setter, target)
    @JvmStatic fun applyHash(keyHash: Int, composer: Composer, setter: KeyHashSetter, target: Composer) = setKeyHash(keyHash, composer, setter, target)
    /** The compiled key hash step: remembers the hash in its slot (the slot the caller read, or a new one), then sets it. */
    @JvmStatic fun applyKeyHash(keyHash: Int, composer: Composer, value: Int, setter: NodeSetter) {
        if (composer.inserting) composer.rememberedValue()
        composer.updateRememberedValue(value)
        ComposeRuntime.set(setter, composer, value)
    }
    @JvmStatic fun setKeyHash(keyHash: Int, composer: Composer, value: Int, setter: NodeSetter) = applyKeyHash(keyHash, composer, value, setter)
    @JvmStatic fun updateCompositeKeyHash(keyHash: Int, composer: Composer, value: Int, setter: NodeSetter) = applyKeyHash(keyHash, composer, value, setter)

    /** stringResource(id) in a replace group of its own. */
    @JvmStatic fun groupedString(composer: Composer, key: Int, id: Int, target: Composer, flag: Boolean): String {
        composer.startReplaceGroup(key)
        val text = Strings.get(id, target)
        composer.end(false)
        return text
    }

    /** The same under the name the formatters call. */
    @JvmStatic fun resourceString(composer: Composer, key: Int, id: Int, target: Composer, flag: Boolean): String =
        groupedString(composer, key, id, target, flag)

    /** A replace group of its own key, opened with Spacer(modifier.height(space)); the caller ends it. */
    /** spacerGroup and spacedString under the names the overview card calls. */
    @JvmStatic fun verticalSpacer(space: Float, key: Int, composer: Composer, target: Composer, modifier: Modifier) = spacerGroup(space, key, composer, target, modifier)
    @JvmStatic fun stringResourceWith(space: Float, id: Int, composer: Composer, target: Composer, modifier: Modifier): String = spacedString(space, id, composer, target, modifier)
    @JvmStatic fun spacer(space: Float, key: Int, composer: Composer, target: Composer, modifier: Modifier) = spacerGroup(space, key, composer, target, modifier)
    @JvmStatic fun groupedSpacer(space: Float, key: Int, composer: Composer, target: Composer, modifier: Modifier) = spacerGroup(space, key, composer, target, modifier)
    @JvmStatic fun spacerGroup(space: Float, key: Int, composer: Composer, target: Composer, modifier: Modifier) {
        composer.startReplaceGroup(key)
        emitNode(target, SizeModifiers.height(modifier, space), null) {}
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
    /** buildList's build(): the list as built. */
    @JvmStatic fun build(builder: ArrayListBuilder): ArrayListBuilder = builder
}

/** A text being built, and its append. */
class StatementBuilder(@JvmField val text: StringBuilder = StringBuilder())

object StatementWriter {
    @JvmStatic fun append(builder: StatementBuilder, text: String) {
        builder.text.append(text)
    }
}

/** The type of a local that TransactionLoadContinuation keeps across a suspension; none of its members is called. */
class CollectionFactories


/** buildList's ListBuilder under its invented name; its iterators are ListIteratorCursors. */
class ImmutableLists : ArrayList<Any?>() {
    override fun listIterator(index: Int): MutableListIterator<Any?> = ListIteratorCursor(super.listIterator(index))
}

class ListIteratorCursor(private val source: MutableListIterator<Any?>) : MutableListIterator<Any?> by source

/** toMutableSet and toList, and the list index checks. */
object IndexChecks {
    @JvmStatic fun checkElementIndex(index: Int, size: Int) { if (index !in 0 until size) throw IndexOutOfBoundsException("index: $index, size: $size") }
    @JvmStatic fun checkPositionIndex(index: Int, size: Int) { if (index !in 0..size) throw IndexOutOfBoundsException("index: $index, size: $size") }
    @JvmStatic fun toMutableSet(items: Iterable<*>): MutableSet<Any?> = items.toMutableSet()
    @JvmStatic fun toList(items: Iterable<*>): List<Any?> = items.toList()
    @JvmStatic fun toSet(items: Iterable<*>): Set<Any?> = items.toSet()
    @JvmStatic fun first(list: List<*>): Any? = list.first()
    @JvmStatic fun last(list: List<*>): Any? = list.last()
    @JvmStatic fun contains(items: Iterable<*>, item: Any?): Boolean = item in items
    /**
     * The defaults mask is ignored here as in ListOps, so every argument is taken as passed;
     * Kotlin's defaults bridge would put in ", " as the separator, empty prefix and postfix and no
     * transform for the masked ones.
     */
    @JvmStatic fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: ((Any?) -> Any?)?, defaults: Int): String =
        ListOps.joinToString(items, separator, prefix, postfix, transform, defaults)
    @JvmStatic fun getOrNull(index: Int, list: List<*>): Any? = ListOps.getOrNull(index, list)
    @JvmStatic fun firstOrNull(list: List<*>): Any? = ListOps.firstOrNull(list)
}

/** isBlank. */
object BlankChecks {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = StringHelper.isBlank(text)
}

/** CharsKt's titlecase under its other name. */
object LocaleCase {
    @JvmStatic fun titleCase(c: Char, locale: java.util.Locale): String = c.titlecase(locale)
}
