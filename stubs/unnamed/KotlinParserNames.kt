// Stand-in: the Kotlin stdlib names that the statement parsers (CsvStatementParser) and the import
// screen call under invented names, each joined to the real Kotlin function or type. Only the
// called members are here.
package unnamed

/** Kotlin's Function1 under the name the parsers give their lambdas; an implementation overrides invoke. */
interface UnaryFunction : Predicate

/** CollectionsKt's list functions under the name the parser calls; head is take. */
object ListOps {
    @JvmStatic fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)
    @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
    @JvmStatic fun first(list: List<*>): Any? = list.first()
    @JvmStatic fun drop(items: Iterable<*>, n: Int): List<Any?> = items.drop(n)
    @JvmStatic fun head(items: Iterable<*>, n: Int): List<Any?> = items.take(n)
    @JvmStatic fun average(items: Iterable<Number>): Double = items.map { it.toDouble() }.average()

    /** joinToString(separator, prefix, postfix, transform) with its defaults mask; a null prefix or postfix is none. */
    @JvmStatic fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: ((Any?) -> Any?)?, defaults: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "") { transform?.invoke(it)?.toString() ?: it.toString() }
}

/** ArraysKt under its invented name. */
object ArrayOps {
    @JvmStatic fun asList(array: ByteArray): List<Byte> = array.asList()
    // kotlin's array copyInto (with its defaults: mask 2 and 4 leave the offset and start 0), copyOfRange, indexOf
    @JvmStatic fun copyIntoWithDefaults(start: Int, end: Int, mask: Int, src: Array<Any?>, dst: Array<Any?>) = src.copyInto(dst, 0, if (mask and 4 != 0) 0 else start, end)
    @JvmStatic fun copyInto(offset: Int, start: Int, end: Int, src: Array<Any?>, dst: Array<Any?>) = src.copyInto(dst, offset, start, end)
    @JvmStatic fun copyOfRange(array: Array<Any?>, from: Int, to: Int): Array<Any?> = array.copyOfRange(from, to)
    @JvmStatic fun indexOf(array: Array<Any?>, element: Any?) = array.indexOf(element)
}

/** kotlin.Triple under the name the parser gives it, with its components as fields. */
open class DocEntry(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?) {
    /** first and second under the names the document renderer reads: a stored document's title and body. */
    @JvmField val title: Any? = first
    @JvmField val subtitle: Any? = second
}

/** A kotlin.Result failure under the name the parsers give it. */
class FailureResult(exception: Throwable) : hr2(exception)

/** A regex match (Kotlin's MatchResult); groupValues lists every group's text, "" for a group that did not take part. */
class RegexMatch(private val result: java.util.regex.MatchResult) {
    @JvmField val matcher = result
    fun range(): MatchRange = MatchRange(result.start(), result.end() - 1, 1)
    @Suppress("UNCHECKED_CAST")
    fun groupValues(): List<String> = MatchGroupList(this) as List<String>
}

/** Kotlin's Regex.find on a matcher: the first match from index from, or null. */
object RegexUtil {
    @JvmStatic fun find(matcher: java.util.regex.Matcher, from: Int, input: CharSequence): RegexMatch? =
        if (matcher.find(from)) RegexMatch(matcher.toMatchResult()) else null
}
