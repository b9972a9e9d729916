// Stand-in for the Compose values that the merged restore function (MappingFunction) rebuilds from
// saved lists, and the savers it reads: the text values (span and link styles, text units, indents,
// shadows, ranges, links), the boxed colour, and the mutable state's saver types. Plain data;
// nothing is drawn or measured. Nothing is saved to a bundle on this host, so the nested savers keep
// a value as it is, as autoSaver does.
package unnamed

// Savers

/** Saver under the names the restore function gives it. */
class SaverHolder(save: Any?, restore: Any?) : StateSaver(save, restore)

class TypedSaver(save: Any?, restore: Any?) : StateSaver(save, restore)

/** A save or restore block that keeps the value as it is. */
object KeepValue : UnaryFunction {
    override fun invoke(p1: Any?): Any? = p1
}

/** autoSaver: a value is its own saved form. */
object SaverDefaults {
    @JvmField val defaultSaver = SaverHolder(KeepValue, KeepValue)
}

/** The savers of the text values that the restore function calls for nested values. */
object TextSavers {
    @JvmField val spanStyleSaver = SaverDefaults.defaultSaver
    @JvmField val linkStylesSaver = SaverDefaults.defaultSaver
    @JvmField val rangeSaver = SaverDefaults.defaultSaver
    @JvmField val rangeListSaver = SaverDefaults.defaultSaver
    @JvmField val unitSaver = TypedSaver(KeepValue, KeepValue)
    @JvmField val offsetSaver = TypedSaver(KeepValue, KeepValue)
}

/** The marker of the restore function's constructor, and the inputs of its kinds 10 and 11. */
interface FailingMapperMarker

interface UnsupportedInput

interface DiscardedInput

/** A map of saved values, by key. */
class MapHolder(@JvmField val map: Map<*, *>)

// State

/** MutableState under the name the merged classes give it. */
interface MutableStateValue

/** SnapshotMutationPolicy: EqualityPolicy is the one kept here. */
interface MutationPolicy

/** SnapshotMutableState under its readable name; policy() is y43's a(). */
interface SnapshotBackedState : MutableStateValue, y43 {
    fun policy(): MutationPolicy = a() as MutationPolicy
}

/** mutableStateOf(value, policy) as the state saver restores it. */
class SavedMutableState(value: Any?, private val policy: MutationPolicy) : MutableStateBox<Any?>(value) {
    override fun a(): Any? = policy
}

/** require(false)'s failure. */
object Requirements {
    @JvmStatic fun fail(message: Any): Nothing = throw IllegalArgumentException(message.toString())
}

// Colours and packed pairs

/** Color under the name the merged classes give it. */
class ColorValue(value: Long) : Color(value) {
    companion object {
        /** The sRGB colour space's id. */
        @JvmField val SPACE_ID = 0
        @JvmField val UNSPECIFIED = ColorValues.UNSPECIFIED
        @JvmField val black = ColorValues.BLACK
        @JvmField val i = 0
        /** Color.toString of a packed colour. */
        @JvmStatic fun h(value: Long): String = "Color(${java.lang.Long.toHexString(value)})"
    }
}

object IntPacking {
    /** Two ints in one long: first in the high 32 bits. */
    @JvmStatic fun pack(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xffffffffL)
}

// Text values

/** SpanStyle as the saved styles are typed; TextStyleSpec is the one kept here. */
interface SpanStyleData

/** AnnotatedString.Range; StyledSpan is the one kept here. */
interface AnnotationRange

/** TextLinkStyles: the link's style, and when focused, hovered and pressed. */
class LinkStyles(@JvmField val style: SpanStyleData?, @JvmField val focusedStyle: SpanStyleData?, @JvmField val hoveredStyle: SpanStyleData?,
                 @JvmField val pressedStyle: SpanStyleData?)

/** LinkAnnotation.Url. */
class UrlLink(@JvmField val url: String, @JvmField val styles: LinkStyles?)

/** TextUnitType. */
enum class UnitKind { Unspecified, Sp, Em }

/** TextUnit boxed: packed holds its type and value. */
class TextUnitValue(@JvmField val packed: Long) {
    companion object {
        @JvmField val kinds: Array<UnitKind> = UnitKind.values()
    }
}

/** TextIndent: the first line's and the other lines' indents as packed text units. */
class IndentValue(@JvmField val firstLine: Long, @JvmField val restLine: Long) {
    companion object {
        @JvmField val NONE = IndentValue(0L, 0L)
    }
}

/** FontWeight under the name the merged classes give it. */
class FontWeightValue(weight: Int) : e51(weight) {
    companion object {
        @JvmField val DEFAULT = e51.U
    }
}

/** FontStyle under the name the merged classes give it. */
class FontStyleValue(value: Int) : c51(value)

/** TextDecoration: its mask of lines. */
class DecorationFlags(@JvmField val mask: Int)

/** TextGeometricTransform. */
class GeometricTransform(@JvmField val scaleX: Float, @JvmField val skewX: Float)

/** BaselineShift. */
class ShiftValue(@JvmField val multiplier: Float)

/** TextRange: start and end packed by IntPacking. */
class RangeValue(@JvmField val packed: Long)

/** Shadow: blur radius, packed colour and packed offset. */
class ShadowValue(@JvmField val blurRadius: Float, @JvmField val color: Long, @JvmField val offset: Long) {
    companion object {
        @JvmField val NONE = ShadowValue(0f, ColorValues.BLACK, 0L)
    }
}

class LineHeightMode(@JvmField val value: Int)

/** TextDirection. */
class DirectionValue(@JvmField val value: Int)

class HyphensValue(@JvmField val value: Int)
