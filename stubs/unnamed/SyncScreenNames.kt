// Stand-in: the Compose runtime, foundation and material3 names that the sync screen
// (HouseholdScreens, SyncStatusContent, RememberedPairs) calls under short names, each joined to
// the stand-in that does the work (ComposeRuntime, ComposeLayout, ComposeMaterial, Icons).
// Arrangements, alignments and measure policies are kept on the nodes as data, nothing measured.
package unnamed

import kotlinx.coroutines.CoroutineScope

/** The node factory. */
interface eb1

/** fillMaxSize's modifier. */
interface e01 : Modifier

/** Modifier.Companion, the empty modifier. */
class ky1 : EmptyModifier() {
    companion object {
        @JvmField val a = ky1()
    }
}

// Arrangements and alignments: Arrangement.Horizontal (vg), Alignment.Horizontal (xn), Alignment.Vertical (yn).
interface vg
interface xn
interface yn
interface AlignmentLine : yn
class LayoutTag(@JvmField val name: String) : vg, xn, AlignmentLine {
    override fun toString() = name
}

/** Arrangement: a Start, c Top. */
object yg {
    @JvmField val a: vg = LayoutTag("Start")
    @JvmField val c = LayoutTag("Top")
}

/** Arrangement.spacedBy(space, alignment). */
class wg(@JvmField val space: Float, @JvmField val alignment: Any?)

/** The row's and the column's measure policies. */
interface RowPolicy
class pt2(@JvmField val arrangement: vg, @JvmField val alignment: yn) : RowPolicy
class f90(@JvmField val arrangement: Any?, @JvmField val alignment: Any?)

/** columnMeasurePolicy */
object d90 {
    /**
     * This gives a new policy on every call, while Compose's columnMeasurePolicy remembers one per
     * arrangement and alignment.
     */
    @JvmStatic fun a(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = f90(arrangement, alignment)
}

/** rowMeasurePolicy */
object ot2 {
    @JvmStatic fun a(arrangement: vg, alignment: yn, composer: Composer, changed: Int): pt2 = RememberedPairs.rememberCachedPair(arrangement, alignment, composer, changed)
}

/** padding: i (horizontal, vertical), g all sides. */
object ot4 {
    @JvmStatic fun i(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier = PaddingHelper.symmetric(modifier, horizontal, vertical, defaults)
    @JvmStatic fun g(modifier: Modifier, all: Float): Modifier = PaddingHelper.all(modifier, all)
}

/** imePadding: nothing is measured here, so the modifier stays as it is. */
object hy4 {
    @JvmStatic fun b(modifier: Modifier): Modifier = modifier
}

/** The scroll state's type. */
interface vx2

/** rememberScrollState (b) and verticalScroll (c). */
object ov4 {
    @JvmStatic fun b(composer: Composer): vx2 = RowScopeHelper.rememberScroll(composer)
    @JvmStatic fun c(modifier: Modifier, state: vx2): Modifier = RowScopeHelper.verticalScroll(modifier, state as ScrollState)
}

/** mutableIntStateOf's state; g reads it. */
class rb2(value: Int) : MutableStateBox<Int>(value) {
    fun g(): Int = value
}

/** A read-only state. */
interface o63 {
    val value: Any?
}

// Material3

/** The colour scheme's colours the sync screen reads: s secondary, w error. */
class u80(@JvmField val s: Long, @JvmField val w: Long)
object w80 {
    @JvmField val a = CompositionLocal { ColorPalette().let { u80(it.secondaryColor, it.errorColor) } }
}

/** Typography: k titleMedium, l labelSmall. */
class wr3(@JvmField val k: TextStyle, @JvmField val l: TextStyle)
object yr3 {
    @JvmField val a = CompositionLocal { wr3(TextStyle(16f, 500), TextStyle(12f, 500)) }
}

/** Text */
object nl3 {
    @JvmStatic fun b(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
                     textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
                     composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        TextComposable.text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

/** Button */
object v25 {
    @JvmStatic fun b(onClick: Action, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) =
        Buttons.filled(onClick, modifier, enabled, shape, colors, border, content as Function<*>?, composer, changed, defaults)
}

/** ButtonDefaults: its content padding (a) and buttonColors(containerColor) (b). */
class dt(@JvmField val containerColor: Long)
object et {
    @JvmField val a = cb2(24f, 8f, 24f, 8f)
    @JvmStatic fun b(containerColor: Long, composer: Composer) = dt(containerColor)
}

/** AlertDialog */
object ez4 {
    @JvmStatic fun a(onDismissRequest: Action?, confirmButton: Any?, modifier: Modifier?, dismissButton: Any?, title: Any?, text: Any?, shape: Any?,
                     containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long, properties: Any?,
                     composer: Composer, changed: Int, changed1: Int) =
        Dialogs.alert(onDismissRequest, confirmButton as Function<*>?, modifier, dismissButton as Function<*>?, title as Function<*>?, text as Function<*>?, shape,
            containerColor, iconContentColor, titleContentColor, textContentColor, properties, composer, changed, changed1)
}

// Icons: ImageVector.Builder (be1), SolidColor (p53), the fill type (dv3), black (p80), a path started at a point (vi0), the person icon's cache (zz4).

class be1(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) :
    ImageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror) {
    fun b(): ImageVector = ImageVector(this)

    companion object {
        @JvmStatic fun a(builder: ImageVectorBuilder, nodes: List<PathNode>, fill: SolidBrush?) = ImageVectorBuilder.addPath(builder, nodes, fill)
    }
}
class p53(color: Long) : SolidBrush(color), kr
object dv3 { @JvmField val a = PathFillType.NonZero }
object p80 { @JvmField val b = ColorValues.BLACK }
object vi0 : FieldDescriptors() {
    @JvmStatic fun g(x: Float, y: Float): cc2 = cc2(0).apply { moveTo(x, y) }
}
object zz4 { @JvmField var a: ImageVector? = null }

/** emptyMap */

/** MaterialTheme's typography and colours under the names the sync card reads. */
object ThemeAccess {
    class Typography(@JvmField val primaryText: TextStyle, @JvmField val secondaryText: TextStyle, @JvmField val tertiaryText: TextStyle)

    @JvmStatic fun typography(composer: Composer): Typography =
        (composer.consume(TextStylesLocal.local) as TextStyles).let { Typography(it.bodyStyle, it.captionStyle, it.captionStyle) }
    @JvmStatic fun colors(composer: Composer): ColorPalette = composer.consume(ColorsLocal.LOCAL) as ColorPalette
}

/** launch under the name the sync screen's actions call. */
object Coroutines {
    /**
     * The context and start given are dropped and null is passed on in their place, while
     * kotlinx's launch runs the block in the given context with the given start mode.
     */
    @JvmStatic fun launch(scope: CoroutineScope, context: Any?, start: Any?, block: ContinuationBlock, defaults: Int) = BuildersKt.c(scope, null, null, block, defaults)
}
