// Stand-in: the Kotlin stdlib, kotlinx-coroutines and androidx names that the statement and
// receipt readers (XmlParsing, SheetXmlHandler, DispatcherHolder, StateHolder) call under
// invented names, each joined to the real function or type. Only the called members are here.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** StringsKt's substringAfterLast under the name the XML readers call: the name without its prefix. */
object StringsKt {
    @JvmStatic fun stripPrefix(text: String, c: Char): String = text.substringAfterLast(c)
}

/** Kotlin's Ref.BooleanRef. */
open class BooleanHolder {
    @JvmField var value = false
}

/** Whether a cell's text is a plain or exponent number (no NaN, Infinity or hex as Double.parseDouble takes). */
object NumericChecks {
    private val number = Regex("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?")
    @JvmStatic fun isNumeric(text: String): Boolean = number.matches(text)
}

/** kotlinx's BufferOverflow under the name the flow builder calls. */
object BufferOverflow {
    @JvmField val SUSPEND = kotlinx.coroutines.channels.BufferOverflow.SUSPEND
}

/** channelFlow(block) with its context, capacity and overflow: the block runs with a ProducerScope as receiver. */
class ChannelFlow(block: ContinuationBlock, context: kotlin.coroutines.CoroutineContext, capacity: Int,
                  overflow: kotlinx.coroutines.channels.BufferOverflow) :
    Flow<Any?> by channelFlow<Any?>({ suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) } })
        .buffer(capacity, overflow).flowOn(context)

/** A ComposableSingletons entry: a composable lambda of its key. */
class EntryType(key: Int, tracked: Boolean, block: Any?) : ComposableLambda(key, tracked, block) {
    @Suppress("UNCHECKED_CAST")
    fun call(receiver: Any?, flag: Boolean?, arg1: Any?, arg2: Any?, arg3: Any?, composer: Composer, changed: Int) {
        (block as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(receiver, flag, arg1, arg2, arg3, composer, changed)
    }
}

/** ComposableSingletons' content lambdas (composer, changed) of the XLSX reader's file: they compose nothing. */
class EntryBlock(@JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}

/** ComposableSingletons' scoped content lambdas (scope, composer, changed): they compose nothing. */
class EntryAction(@JvmField val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit
}

/** androidx's NavigationEventDispatcher, as DispatcherHolder holds it. */
class b32

/** androidx's OnBackPressedDispatcher, as DispatcherHolder holds it. */
class o62

/** The saved-state source and sink that StateHolder is made with. */
interface StateSource
interface StateSink

/** ReceiptParser under the name the receipt scanner calls: its rules (the total labels) and parseReceipt as evaluate. */
object TextScoring {
    @JvmField val rules: List<*> = ReceiptParser.totalLabels
    @JvmStatic fun evaluate(text: String, currency: String, yearsBack: Long, flags: Int): ParsedReceipt = ReceiptParser.parseReceipt(text, currency, yearsBack, flags)
}

/** ParsedReceipt's members under the names the scanner and ReceiptSync read; length is the count of lines read. */
val ParsedReceipt.length: Int get() = rawLineCount
fun ParsedReceipt.value(): Double = confidence()
@JvmName("confident") fun ParsedReceipt.isConfident(): Boolean = isAutoAcceptable
val ParsedReceipt.isConfident: Boolean get() = isAutoAcceptable
val ParsedReceipt.confidence: Double get() = confidence()
val ParsedReceipt.merchant: String? get() = merchantName
val ParsedReceipt.org: String? get() = orgNumber
val ParsedReceipt.total: Long? get() = totalMinor
val ParsedReceipt.vat: Long? get() = vatMinor
val ParsedReceipt.valueDate: String? get() = dueDate
val ParsedReceipt.lineCount: Int get() = rawLineCount
val LineItem.amount: Long get() = amountMinor

/** An account's text, as a key describer shows it: its name. */
val ImportResultItem.text: String get() = name

/** Kotlin's IntRange of a match, with first and last as fields (both ends inclusive). */
class MatchRange(@JvmField val first: Int, @JvmField val last: Int, step: Int)

/** Folds a word for the statement keyword lists: accents dropped, Ø as O, Æ as AE, ß as SS. */
object AccentFolder {
    private val marks = Regex("\\p{M}+")
    @JvmStatic fun fold(text: String): String = java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD).replace(marks, "")
        .replace('Ø', 'O').replace('ø', 'o').replace("Æ", "AE").replace("æ", "ae").replace("ß", "ss")
}

/** mapOf builder of the relative day words. */
class KeywordMap : LinkedHashMap<String, Long>() {
    /**
     * Returns the same mutable map, where Kotlin's buildMap gives a read-only one once built.
     */
    fun build(): KeywordMap = this
}

/** lazy { } of a set. */
class LazySet(supplier: () -> Any?) : Lazy<Any?> by lazy(supplier)

/** The statement parser's noise words (kind 1): currency words and the purchase and pending words a description drops (folded, as the tokens are). */
class WordSetSupplier(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = (listOf("KR", "NOK", "SEK", "DKK", "EUR", "CHF", "USD", "GBP") + BankStatementParser.PURCHASE_KEYWORDS +
        BankStatementParser.PENDING_KEYWORDS).toSet()
}

/** The statement parser's lambdas: 1 a byte as two hex digits, 2 a line trimmed, 3 whether a line has text. */
class ParserFunctions(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        1 -> "%02x".format(arg as Byte)
        2 -> (arg as String).trim()
        else -> (arg as String).isNotBlank()
    }
}

/** lineSequence() of a text (kind 2). */
class StringSequence(text: CharSequence, kind: Byte) : Sequence<Any?> by text.lineSequence()

/** map of a sequence. */
class LazySequence(source: Sequence<Any?>, transform: (Any?) -> Any?, kind: Byte) : Sequence<Any?> by source.map({ transform.invoke(it) })

/** filter (sendWhen true) or filterNot of a sequence. */
class FilteredSequence(source: Sequence<Any?>, sendWhen: Boolean, predicate: (Any?) -> Any?) :
    Sequence<Any?> by (if (sendWhen) source.filter { predicate.invoke(it) == true } else source.filterNot { predicate.invoke(it) == true })

/** A sequence's iterator. */
class SequenceIterator(sequence: Sequence<Any?>) : Iterator<Any?> by sequence.iterator()

/** Amounts ordered by where they stand on the line (kind 20). */
class AmountOrder(@JvmField val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (a as Amount).range.first.compareTo((b as Amount).range.first)
}

object ListSorter {
    @JvmStatic fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}

object SequenceUtil {
    @JvmStatic fun toList(sequence: Sequence<Any?>): List<Any?> = sequence.toList()
}

object CharsetConstants {
    @JvmField val UTF_8: java.nio.charset.Charset = Charsets.UTF_8
}

/** setOf of characters and asList of bytes under the parser's name. */
object HexUtil {
    @JvmStatic fun setOf(vararg chars: Char): Set<Char> = chars.toSet()
    @JvmStatic fun asList(bytes: ByteArray): List<Byte> = bytes.asList()
}

/** ResultKt.throwOnFailure, BuildersKt.launch, CoroutineStart, ArraysKt.filterNotNull and closeFinally under the names FileStore's image stages call. */
object u25 {
    @JvmStatic fun c(result: Any?) = ResultKt.c(result)
}

enum class ih0 { DEFAULT, LAZY, ATOMIC, UNDISPATCHED }

/**
 * The mask is ignored here too: a null context or start means the default, not the mask's bits as
 * in launch$default.
 */
object r25 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun c(scope: fh0, context: kotlin.coroutines.CoroutineContext?, start: ih0?, block: ContinuationBlock, mask: Int) =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.valueOf((start ?: ih0.DEFAULT).name),
            block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}

object ih {
    @JvmStatic fun o(items: Array<out Any?>): ArrayList<Any?> = items.filterNotNullTo(ArrayList())
}

object v45 {
    @JvmStatic fun b(closeable: java.io.Closeable?, cause: Throwable?) = CloseableSupport.b(closeable, cause)
}
