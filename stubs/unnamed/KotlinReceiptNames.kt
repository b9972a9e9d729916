// Stand-in: the Kotlin stdlib names that the receipt parser (ReceiptParser) calls under invented
// names (Regex and its sequences, collection, set and string functions), each joined to the real
// Kotlin function or type, or to the stand-in that already has it. Only the called members are here.
package unnamed

/** Kotlin's Regex under the name the parsers give it; pattern is its java Pattern. */
class Pattern2(text: String) {
    @JvmField val pattern: java.util.regex.Pattern = java.util.regex.Pattern.compile(text)

    fun containsMatch(input: CharSequence): Boolean = pattern.matcher(input).find()
    @JvmField val nativePattern = pattern

    /** Whether input holds a match (Regex.containsMatchIn, as the statement parser's pending heading check means it). */
    fun matches(input: CharSequence): Boolean = containsMatch(input)

    companion object {
        /** findAll(input): the matches from the start of input, each a RegexMatch. */
        @JvmStatic fun findAll(regex: Pattern2, input: CharSequence): MappedSequence {
            val matches = Sequence { regex.pattern.matcher(input).let { m -> generateSequence { if (m.find()) m.toMatchResult() else null }.iterator() } }
            return MappedSequence(matches, { RegexMatch(it as java.util.regex.MatchResult) }, 2)
        }
    }
}

/** Kotlin's TransformingSequence (map) under its invented name; kind 2 is map, the only kind built. */
class MappedSequence(source: Sequence<Any?>, transform: (Any?) -> Any?, kind: Byte) : Sequence<Any?> by source.map(transform)

/** Kotlin's FilteringSequence: the items for which predicate gives sendWhen. */
class FilterSequence(source: Sequence<Any?>, sendWhen: Boolean, predicate: (Any?) -> Any?) :
    Sequence<Any?> by (if (sendWhen) source.filter { predicate(it) == true } else source.filterNot { predicate(it) == true })

/** A FilterSequence's iterator. */
class FilterSequenceIterator(sequence: FilterSequence) : Iterator<Any?> by sequence.iterator()

/** The iterator of Regex.findAll's sequence. */
class MatchSequenceIterator(sequence: Sequence<Any?>) : Iterator<Any?> by sequence.iterator()

/** The iterator of list.asReversed(): delegate walks the list backwards from its end. */
class ReversedListIterator(list: List<Any?>) : Iterator<Any?> {
    @JvmField val delegate: ListIterator<Any?> = list.listIterator(list.size)
    override fun hasNext(): Boolean = delegate.hasPrevious()
    override fun next(): Any? = delegate.previous()
}

/** Kotlin's groupingBy { it }: each item is its own key. */
class ListGrouping(private val items: Iterable<Any?>) : Grouping<Any?, Any?> {
    override fun sourceIterator(): Iterator<Any?> = items.iterator()
    override fun keyOf(element: Any?): Any? = element
}

/** The map builder (sp4) under the name the month table gives it; build() ends the building and gives the map itself. */
class MonthIndexBuilder : sp4() {
    fun build(): MonthIndexBuilder = also { S = false }
}

/** kotlin.Triple (DocEntry) under the name the receipt parser gives it. */
class ValueTriple(first: Any?, second: Any?, third: Any?) : DocEntry(first, second, third)

/** buildSet's SetBuilder under its invented name. */
class SetBuilder : LinkedHashSet<Any?>()

/** setOf(element), and buildSet's build(). */
object SetHelper {
    @JvmStatic fun setOf(item: Any?): Set<Any?> = kotlin.collections.setOf(item)
    /**
     * Gives back the same builder, still a mutable LinkedHashSet; Kotlin's buildSet returns a
     * read-only set, and adding to it afterwards throws UnsupportedOperationException.
     */
    @JvmStatic fun build(builder: SetBuilder): SetBuilder = builder
}

/** Kotlin's EmptySet under its invented name. */
object EmptySetSingleton : Set<Any?> by emptySet()

/** SequencesKt: toList and mapNotNull. */
object SequenceHelper {
    @JvmStatic fun toList(sequence: Sequence<Any?>): List<Any?> = sequence.toList()

    /** mapNotNull: the non-null results of transform. */
    @JvmStatic fun mapNotNull(sequence: Sequence<Any?>, transform: (Any?) -> Any?): FilterSequence =
        FilterSequence(MappedSequence(sequence, transform, 2), false) { it == null }
}

/** CollectionsKt under the name the parsers call; its members stand in CollectionsUtil and ListBuilders. */
object CollectionHelper {
    @JvmStatic fun listOf(items: Array<out Any?>): List<Any?> = CollectionsUtil.toList(items)
    @JvmStatic fun listOfOne(item: String): List<String> = ListBuilders.listOfOne(item)
    @JvmStatic fun collectionSizeOrDefault(items: Iterable<*>): Int = CollectionsUtil.collectionSizeOrDefault(items)
    @JvmStatic fun throwCountOverflow(): Nothing = CollectionsUtil.throwCountOverflow()
    @JvmStatic fun throwIndexOverflow(): Nothing = CollectionsUtil.throwIndexOverflow()
    @JvmStatic fun getOrNull(index: Int, list: List<*>): Any? = ListOps.getOrNull(index, list)
    @JvmStatic fun toList(items: Iterable<*>): List<Any?> = items.toList()
}

/** CollectionsKt's iterable functions under the name the receipt parser calls; take and takeLeading are both take. */
object IterableHelper {
    @JvmStatic fun firstOrNull(list: List<*>): Any? = ListOps.firstOrNull(list)
    @JvmStatic fun lastOrNull(list: List<*>): Any? = list.lastOrNull()
    @JvmStatic fun getOrNull(index: Int, list: List<*>): Any? = ListOps.getOrNull(index, list)
    @JvmStatic fun single(list: List<*>): Any? = list.single()
    @JvmStatic fun distinct(items: Iterable<*>): List<Any?> = items.distinct()
    @JvmStatic fun take(items: Iterable<*>, n: Int): List<Any?> = ListOps.head(items, n)
    @JvmStatic fun takeLeading(items: Iterable<*>, n: Int): List<Any?> = ListOps.head(items, n)
    @JvmStatic fun toList(items: Iterable<*>): List<Any?> = IndexChecks.toList(items)
    @JvmStatic fun toSet(items: Iterable<*>): Set<Any?> = items.toSet()
    @JvmStatic fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: ((Any?) -> Any?)?, defaults: Int): String =
        ListOps.joinToString(items, separator, prefix, postfix, transform, defaults)
}

/** MutableCollections' addAll. */
object MutableCollectionHelper {
    @JvmStatic fun addAll(target: MutableCollection<Any?>, items: Iterable<*>): Boolean = target.addAll(items)
}

/** StringsKt's replace, and toIntOrNull (StringHelper's). */
object StringExtras {
    @JvmStatic fun replace(text: String, old: String, new: String): String = text.replace(old, new)
    @JvmStatic fun toIntOrNull(text: String): Int? = StringHelper.toIntOrNull(text)
}

/** The check toDoubleOrNull makes before it parses: whether text is a double literal. */
object DoubleParser {
    @JvmStatic fun isValidDouble(text: String): Boolean = text.toDoubleOrNull() != null
}
