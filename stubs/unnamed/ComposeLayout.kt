// Stand-in for Compose foundation's layout under the invented names the screens call: size,
// weight, padding, scroll and click modifiers, alignments and arrangements, the column, row and
// box measure policies, FlowRow and the scopes content lambdas get. Nothing is measured: the
// modifiers and policies are kept on the nodes, and only the click element is read (UiNode.kt).
package unnamed

// Modifier elements

enum class Orientation { Vertical, Horizontal, Both }

/** fillMaxWidth / fillMaxHeight / fillMaxSize with a fraction. */
class FillModifier(@JvmField val orientation: Orientation, @JvmField val fraction: Float) : Modifier, e01

/** A fixed width or height in dp; NaN leaves it free. */
class SizeModifier(@JvmField val width: Float, @JvmField val height: Float) : Modifier

/** heightIn: the least and most height in dp; NaN leaves it free. */
class HeightInModifier(@JvmField val min: Float, @JvmField val max: Float) : Modifier

/** RowScope/ColumnScope.weight. */
open class WeightModifier(@JvmField val weight: Float, @JvmField val fill: Boolean) : Modifier

/** padding in dp. */
class PaddingModifier(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : Modifier

/** verticalScroll / horizontalScroll. */
class ScrollModifier(@JvmField val state: ScrollState, @JvmField val vertical: Boolean) : Modifier

/** rememberScrollState's state: the scroll offset in px. */
class ScrollState(@JvmField var value: Int) : vx2

object SizeModifiers {
    @JvmField val FILL_ALL = FillModifier(Orientation.Both, 1.0f)

    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.then(FillModifier(Orientation.Horizontal, fraction))
    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.then(SizeModifier(width, Float.NaN))
    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.then(SizeModifier(Float.NaN, height))
    /** heightIn(min, max); defaults & 1 leaves min free, & 2 max. */
    @JvmStatic fun heightIn(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.then(HeightInModifier(if (defaults and 1 != 0) Float.NaN else min, if (defaults and 2 != 0) Float.NaN else max))
    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.then(SizeModifier(size, size))

    @JvmField val FILL_HEIGHT = FillModifier(Orientation.Vertical, 1.0f)
}

object PaddingHelper {
    /** padding(horizontal, vertical); defaults & 1 leaves horizontal 0, & 2 vertical. */
    @JvmStatic fun symmetric(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier {
        val h = if (defaults and 1 != 0) 0f else horizontal
        val v = if (defaults and 2 != 0) 0f else vertical
        return modifier.then(PaddingModifier(h, v, h, v))
    }

    @JvmStatic fun all(modifier: Modifier, all: Float): Modifier = modifier.then(PaddingModifier(all, all, all, all))

    /** padding(start, top, end, bottom); each defaults bit leaves its side 0. */
    @JvmStatic fun sides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.then(PaddingModifier(
            if (defaults and 1 != 0) 0f else start, if (defaults and 2 != 0) 0f else top,
            if (defaults and 4 != 0) 0f else end, if (defaults and 8 != 0) 0f else bottom))
}

object RowScopeHelper {
    /** rememberScrollState() */
    @JvmStatic fun rememberScroll(composer: Composer): ScrollState = composer.remember { ScrollState(0) }

    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.then(ScrollModifier(state, true))

    /** IconCatalog's wine icon, which the recovered code keeps under this name. */
    @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.WineBar")
}

/**
 * onClickLabel is dropped, so the click element carries no label, whereas Compose's clickable
 * hands it to accessibility services as the label of the click action.
 */
object ClickableHelper {
    /** Modifier.clickable(enabled, onClickLabel, onClick); defaults & 1 leaves it enabled. */
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: ComposableFunction, defaults: Int): Modifier =
        modifier.then(ClickableElement(defaults and 1 != 0 || enabled, onClick))
}

object InsetsHelper {
    /** The system bars' and keyboard's padding: there are none on this host. */
    @JvmStatic fun insetPadding(modifier: Modifier): Modifier = modifier
}

// Alignments and arrangements

/** Alignment.Horizontal by bias: -1 start, 0 center, 1 end. */
class HorizontalAlignment(@JvmField val bias: Float)

/** Alignment.Vertical by bias: -1 top, 0 center, 1 bottom. */
class VerticalAlignment(@JvmField val bias: Float) {
    /** Where an item of size sits in space by this bias, -1 top to 1 bottom. */
    fun computeSpacing(size: Int, space: Int): Int = Math.round((space - size) / 2f * (1 + bias))
}

/** A two-dimensional Alignment by biases. */
class BiasAlignment(@JvmField val horizontalBias: Float, @JvmField val verticalBias: Float) : AlignmentValue, ContentAlignment {
    /** Where content of size lands in space (packed IntSizes), as a packed IntOffset. */
    override fun align(size: Long, space: Long, direction: LayoutDirection): Long {
        val x = ((space shr 32).toInt() - (size shr 32).toInt()) / 2f * (1 + if (direction == LayoutDirection.Ltr) horizontalBias else -horizontalBias)
        val y = (space.toInt() - size.toInt()) / 2f * (1 + verticalBias)
        return IntPacking.pack(Math.round(x), Math.round(y))
    }
}

object Alignments {
    @JvmField val COLUMN_HORIZONTAL = HorizontalAlignment(-1f)
    /**
     * Bias 0 centers, whereas Compose's Row and FlowRow default their vertical alignment to
     * Alignment.Top (bias -1). FlowRow here falls back to this value when itemVerticalAlignment is
     * null.
     */
    @JvmField val ROW_VERTICAL = VerticalAlignment(0f)
    @JvmField val BOX_DEFAULT = BiasAlignment(-1f, -1f)
    @JvmField val CENTER = BiasAlignment(0f, 0f)
    @JvmField val CENTER_HORIZONTALLY = HorizontalAlignment(0f)
    @JvmField val BOTTOM = VerticalAlignment(1f)
    @JvmField val TOP = VerticalAlignment(-1f)
}

interface HorizontalArrangement
interface VerticalArrangement

/** Arrangement.Start / Arrangement.Top: the children packed at the start. */
class EdgeArrangement(@JvmField val name: String) : HorizontalArrangement, VerticalArrangement

/** The alignment of spaced children: a lambda of the compiled code under its tag. */
open class SpacingAlignment(@JvmField val kind: Byte)

/** SpacingAlignment under its other name; the class also keeps the throw of an empty iterator. */
class Diagnostics(kind: Byte) : SpacingAlignment(kind) {
    companion object {
        /** next() of an iterator that has no more elements. */
        @JvmStatic fun fail(): Nothing = throw NoSuchElementException()
        @JvmStatic fun throwNoSuchElement(): Nothing = fail()
        @JvmStatic fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
        @JvmStatic fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
    }
}

/** Arrangement.spacedBy(space) */
class SpacedArrangement(@JvmField val space: Float, @JvmField val alignment: SpacingAlignment?) : HorizontalArrangement, VerticalArrangement

object Arrangements {
    @JvmField val COLUMN_DEFAULT: VerticalArrangement = EdgeArrangement("Top")
    @JvmField val ROW_DEFAULT: HorizontalArrangement = EdgeArrangement("Start")

    // The same arrangements under their other names.
    @JvmField val top = COLUMN_DEFAULT
    @JvmField val start = ROW_DEFAULT
}

// Measure policies: kept on the nodes, never run.

class ColumnMeasurePolicy(@JvmField val arrangement: VerticalArrangement, @JvmField val alignment: HorizontalAlignment) : ComposedMeasurePolicy

/** The column's measure policy under the name the form parts give it. */
interface ComposedMeasurePolicy

/** The row's measure policy under the name some screens give it. */
interface RowMeasurePolicy

/** The row's measure policy. */
class PageContent(@JvmField val arrangement: HorizontalArrangement, @JvmField val alignment: VerticalAlignment) : RowMeasurePolicy {
    @JvmField val spacing = alignment
}

/** A part of a node's setup. */
interface ModifierPart

/** The scope a measure runs in. */
interface MeasuringScope

/** A child to measure. */
interface MeasurableItem

/** A measure's size and placement. */
interface MeasureOutcome

/** Spacer's measure policy. */
class SpacerNode private constructor() {
    companion object {
        @JvmField val instance = SpacerNode()
    }
}

/**
 * measure always throws, whereas Compose's Box policy measures its children and places them by the
 * alignment.
 */
class BoxMeasurePolicy(@JvmField val alignment: BiasAlignment, @JvmField val propagateMinConstraints: Boolean) : MeasurePolicy, LayoutPolicy {
    override fun measure(scope: MeasuringScope, measurable: MeasurableItem, constraints: Long): MeasureOutcome =
        throw UnsupportedOperationException("nothing is measured on this host")
}

object ColumnLayout {
    /** A statement's column layout (its sign convention) when none was found, as ReceiptSync's table check names it. */
    @JvmField val NONE = SignConvention.NONE

    @JvmStatic fun measurePolicy(arrangement: VerticalArrangement, alignment: HorizontalAlignment, composer: Composer, changed: Int) =
        ColumnMeasurePolicy(arrangement, alignment)
}

object PageHelper {
    @JvmStatic fun rowPolicy(arrangement: HorizontalArrangement, alignment: VerticalAlignment, composer: Composer, changed: Int) =
        PageContent(arrangement, alignment)
}

object BoxLayout {
    @JvmStatic fun measurePolicy(alignment: BiasAlignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxMeasurePolicy(alignment, propagateMinConstraints)

    /** Box(modifier): a node without content. */
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) {
        emitNode(composer, modifier, BoxMeasurePolicy(Alignments.BOX_DEFAULT, false)) {}
    }
}

// Scopes the content lambdas get

object RowScopeInstance : LayoutScope
object ColumnScopeInstance : ContentScope, t21

object FlowLayouts {
    /** FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow, maxLines, content) */
    @JvmStatic fun row(modifier: Modifier?, horizontalArrangement: HorizontalArrangement?, verticalArrangement: VerticalArrangement?,
                       itemVerticalAlignment: VerticalAlignment?, maxItemsInEachRow: Int, maxLines: Int, content: Function<*>?,
                       composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(1479263310)
        // The node gets a plain row policy, and verticalArrangement, maxItemsInEachRow and
        // maxLines are never read. Compose's FlowRow instead wraps its items onto further lines
        // within those limits.
        emitNode(composer, modifier, PageContent(horizontalArrangement ?: Arrangements.ROW_DEFAULT, itemVerticalAlignment ?: Alignments.ROW_VERTICAL)) {
            composeSlot(composer, 1479263311, content, RowScopeInstance)
        }
        composer.endRestartGroup()
    }
}
