// Stand-in: small library internals (Kotlin, kotlinx-coroutines, Compose, collections) under the
// invented names that the recovered classes extend, hold or call; only the called members.
package unnamed

import kotlin.coroutines.Continuation

abstract class ModelBase
abstract class ChoiceBase
interface ChangeObserver
interface ElementSource
interface mf2
interface WrapperSource
abstract class AbstractWrapper(@JvmField val wrapper: WrapperSource)
class SpecFactory(@JvmField val kind: Byte)
class DefaultSpecType(@JvmField val factory: SpecFactory, @JvmField val kind: Byte)
class km0 { companion object { @JvmField val V = km0() } }
object ds3 { @JvmField val U: Int = 0 }
class InfoOptions(@JvmField val kind: Byte)
class InfoTemplate(@JvmField val id: Int)
class SourceData
interface Source { fun getSource(): SourceData; fun isCancelled(): Boolean }
class LockObject(@JvmField val kind: Byte)
abstract class ScopeBase { abstract fun getLock(): LockObject }
class ScopeListener(@JvmField val holder: ScopeBase)
interface TapEvent
class EmptyTapEvent : TapEvent
abstract class State { abstract fun handleEvent(event: TapEvent) }

/** A mutable map's entry set: writes check that the map may still change. */
interface SortedEntryMap { fun checkMutable() }

/** DpSize(width, height) */
object DimensionPair { @JvmStatic fun of(width: Float, height: Float): Pair<Float, Float> = Pair(width, height) }

/** Typeface creation by API level: the SDK level the device reports. */
abstract class PlatformBase
class ModernPlatform : PlatformBase()
class LegacyPlatform : PlatformBase()
object SdkInfo { @JvmField val sdkInt: Int? = android.os.Build.VERSION.SDK_INT }

/** The colour appearance model's constants: the D65 white point, the CAT16 cone matrix, mid-grey. */
object ColorMath {
    @JvmField val WHITE_POINT = floatArrayOf(95.047f, 100.0f, 108.883f)
    @JvmField val RGB_MATRIX = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f))
    /** Y of L* 50. */
    @JvmStatic fun midGrayLuminance(): Float = ((50f + 16f) / 116f).let { it * it * it * 100f }
}

// The owners of the recovered suspend frames: each frame re-enters its owner's call.
interface FlowSource {
    fun fetch(continuation: Continuation<*>): Any?
    fun collect(continuation: Continuation<*>, value: Any?): Any?
}
interface ContinuationStep { fun resume(continuation: Continuation<*>): Any? }
interface ContinuationHelper { fun run(continuation: Continuation<*>): Any? }
interface TaskController { fun f(continuation: Continuation<*>): Any?; fun a(); fun c() }
interface CoroutineSuspender { fun `suspend`(first: Any?, second: Any?, continuation: Continuation<*>): Any? }
interface ResumeDispatcher { fun dispatch(key: String?, continuation: Continuation<*>): Any? }
class OwnerRecord
interface kk2 { fun f(collector: eq2?, continuation: Continuation<*>): Any? }
class eq2
interface ScrollContext { fun process(value: Any?, continuation: Continuation<*>): Any? }

/** The stdlib's index message. */
object Messages { @JvmStatic fun formatIndex(index: Int, size: Int, name: String): String = "$name: $index, size: $size" }

/** Result.throwOnFailure under the names the suspend blocks call. */
object EvaluationListenerAdapter0 { @JvmStatic fun throwOnFailure(result: Any?) = ResultKt.c(result) }
object ResultChecks { @JvmStatic fun throwOnFailure(result: Any?) = ResultKt.c(result) }

/** A scroll's scope and the position it moves. */
class ScrollController { @JvmField var position: Long = 0; fun moveTo(from: Long, to: Long, source: Int) { position = to } }
class ScrollScope(@JvmField val controller: ScrollController)

/** The immutable lists' index checks: a position may equal the size. */
object RememberHelper {
    @JvmStatic fun checkRange(from: Int, to: Int, size: Int) {
        // A from above to throws IndexOutOfBoundsException here. The Kotlin library's range check
        // throws IllegalArgumentException ("fromIndex: a > toIndex: b") for that case and keeps
        // IndexOutOfBoundsException for a from below 0 or a to past the size.
        if (from < 0 || to > size || from > to) throw IndexOutOfBoundsException("fromIndex: $from, toIndex: $to, size: $size")
    }
    @JvmStatic fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/** An array map's entry. */
class KeyValueEntry(override val key: Any?, override val value: Any?, kind: Byte) : Map.Entry<Any?, Any?>

/** A persistent map's builder (kd2) and its entry iterator (ld2, with its node cursors); jk1 marks a mutable iterator. */
interface jk1
open class nq3
class pq3(@JvmField val owner: Any?) : nq3()
class kd2 : LinkedHashMap<Any?, Any?>()
class ld2(map: kd2, cursors: Array<nq3>) : MutableIterator<Any?> {
    private val source = map.entries.iterator()
    @JvmField var U: Boolean = source.hasNext()
    override fun hasNext(): Boolean = U
    override fun next(): Any? = source.next().also { U = source.hasNext() }
    override fun remove() = source.remove()
}
class ListHolder(@JvmField val items: List<*>)
class HolderEntry
class Slot

/** The open-addressing tables' sizes: a mask of 2^k - 1 slots, filled to at most 7/8 of them. */
object HashTables {
    /** The table of no slots: the sentinel byte, then empty bytes. */
    @JvmField val EMPTY_CONTROL = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L)
    @JvmStatic fun nextPowerOfTwo(n: Int): Int = if (n > 0) -1 ushr Integer.numberOfLeadingZeros(n) else 0
    @JvmStatic fun capacityFor(n: Int): Int = (n * 8 + 6) / 7
    @JvmStatic fun growthFor(mask: Int): Int = mask * 7 / 8
}
object EmptyArrays { @JvmField val EMPTY_LONGS = LongArray(0) }

/** Compose's ripple indication: the factory's node, kept as data (nothing is drawn). */
interface InteractionStream
interface IndicationInstance
interface IndicationFactory { fun create(source: InteractionStream): IndicationInstance }
class StyleColorSource(@JvmField val style: StrokeStyle)
class RippleIndicationNode(@JvmField val source: InteractionStream, @JvmField val bounded: Boolean, @JvmField val radius: Float,
                           @JvmField val color: StyleColorSource) : IndicationInstance
object DpMath { @JvmStatic fun equalsDp(a: Float, b: Float): Boolean = a.compareTo(b) == 0 }
object ColorConstants { @JvmField val sentinel: Int = 0 }
object LongValues { @JvmStatic fun same(a: Long, b: Long): Boolean = a == b }

/** Typeface creation from font families through the platform's hidden factory method. */
abstract class FamilyTypefaceFactory {
    @JvmField var familyClass: Class<*>? = null
    @JvmField var createMethod: java.lang.reflect.Method? = null
    abstract fun createFromFamilies(family: Any?): android.graphics.Typeface
    @Throws(NoSuchMethodException::class) abstract fun obtainCreateMethod(familyType: Class<*>): java.lang.reflect.Method
    init {
        try {
            familyClass = Class.forName("android.graphics.FontFamily")
            createMethod = obtainCreateMethod(familyClass!!)
        } catch (e: ReflectiveOperationException) {
            Logger.warn("android.graphics.FontFamily is not available: " + e)
        }
    }
}

// DelayedSubmitCoroutine's paged load: the importer's page size, the state that holds the loader, the page's target.
interface PageLoader { fun load(index: Int, count: Int): Any? }
interface ResultTarget { fun accept(page: Any?) }
interface ImportState { val loader: Lazy<Any?> }
interface PageCounter { fun count(): Any? }
interface Importer { val counter: PageCounter }

// Compose's measure layer under its short names, as the two recovered measure policies call it
// (ChildMeasurePolicy, BalanceFilterFunction); the Compose stand-in measures nothing, so only
// these policies use it.
interface li1
/** MeasureScope: t is isLookingAhead, n0 is layout(width, height, alignment lines, placement). */
interface ww1 : li1 { fun t(): Boolean; fun n0(width: Int, height: Int, alignmentLines: Map<*, *>, placement: (Any?) -> Any?): vw1 }
class vw1(@JvmField val width: Int, @JvmField val height: Int, @JvmField val placement: (Any?) -> Any?)
/** A measured child. */
abstract class Placeable(@JvmField val width: Int, @JvmField val height: Int) { abstract fun place(x: Int, y: Int) }
/** A child to measure: k parent data, e measure; f, W, Y, O its intrinsic sizes. */
interface Measurable { fun k(): Any?; fun e(constraints: Long): Placeable; fun f(height: Int): Int; fun W(height: Int): Int; fun Y(width: Int): Int; fun O(width: Int): Int }
/** MeasurePolicy: f measures; a, b, g and i answer the intrinsic sizes. */
interface uw1 {
    fun f(scope: ww1, measurables: List<*>, constraints: Long): vw1
    fun a(scope: li1, measurables: List<*>, height: Int): Int
    fun b(scope: li1, measurables: List<*>, height: Int): Int
    fun g(scope: li1, measurables: List<*>, width: Int): Int
    fun i(scope: li1, measurables: List<*>, width: Int): Int
}
class pe0(@JvmField val a: Long)
class ai1(@JvmField val packed: Long)
object ew0 { @JvmField val S: Map<Any?, Any?> = emptyMap() }
/** A child's parent data: a, measured first and sized by while looking ahead; b, placed without sizing. */
class cd(@JvmField val a: MutableState<Any?>, @JvmField val b: MutableState<Any?>)
/** The measured content's owner: b is its size. */
class hd(@JvmField val b: MutableState<Any?>)
class tp3(@JvmField val d: MutableState<Any?>)
abstract class il1(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity)
/** The policy's placers: kind 0 places the main pass's children, kind 1 the lookahead's. */
class yc(private val policy: ChildMeasurePolicy, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        (if (kind.toInt() == 0) policy.placeables else policy.lookaheadPlaceables)?.forEach { it?.place(0, 0) }
        return Unit
    }
}
class BoundsLambda(private val placeable: Placeable, kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? { placeable.place(0, 0); return Unit }
}
