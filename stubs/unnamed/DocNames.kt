// Stand-in: the Kotlin stdlib, kotlinx-coroutines and androidx names that the statement and
// receipt readers (XmlParsing, SheetXmlHandler, DispatcherHolder, StateHolder) call under
// invented names, each joined to the real function or type. Only the called members are here.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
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
class EntryType(key: Int, tracked: Boolean, block: Any?) : ComposableLambda(key, tracked, block)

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
