// Stand-in: further names of the Compose and Kotlin stand-ins that the nav bar, overview and list
// lambdas (ScreenLambda, DispatchLambda, ScreenContentLambda) call, each joined to the existing one.
package unnamed

import kotlinx.coroutines.CoroutineStart

/** Kotlin's Function2 under the name the restart lambdas implement: ContinuationBlock. */
interface BinaryLambda : ContinuationBlock

/** The same Function1 under the name the merged lambdas implement: Predicate. */
interface SingleArgFunction : Predicate

/** kotlin.Unit under its other names. */
class UnitValue private constructor() {
    companion object {
        @JvmField val INSTANCE: Unit = Unit
    }
}

class UnitResult private constructor() {
    companion object {
        @JvmField val INSTANCE: Unit = Unit
    }
}

/** updateChangedFlags: every group runs here, so the flags pass as they are. */
object RecomposeFlags {
    /**
     * Compose's updateChangedFlags rewrites the per-parameter change bits before a group restarts;
     * both of these give back the flags they get.
     */
    @JvmStatic fun updated(flags: Int): Int = flags
    @JvmStatic fun update(flags: Int): Int = flags
}

/** stringResource under its other names. */
object StringResources {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = Strings.get(id, composer)
    @JvmStatic fun stringResource(id: Int, args: Array<Any?>, composer: Composer): String = Strings.format(id, args, composer)
    @JvmStatic fun load(id: Int, composer: Composer): String = Strings.get(id, composer)
    @JvmStatic fun get(id: Int, composer: Composer): String = Strings.get(id, composer)
    @JvmStatic fun stringResourceFormatted(id: Int, args: Array<Any?>, composer: Composer): String = Strings.format(id, args, composer)
    @JvmStatic fun getString(id: Int, args: Array<Any?>, composer: Composer): String = Strings.format(id, args, composer)
    @JvmStatic fun getString(id: Int, composer: Composer): String = Strings.get(id, composer)
}

/** The typography local under its other names. */
object StringsLocal {
    @JvmField val local = TypographyLocal.LOCAL
    @JvmField val LOCAL = TypographyLocal.LOCAL
    @JvmField val CURRENT = TypographyLocal.LOCAL
    @JvmField val stringsKey = TypographyLocal.LOCAL
}

/** The typography and the app's colours as the overview rows read them. */
object ThemeColors {
    @JvmStatic fun current(composer: Composer): BankImportStrings = composer.consume(TypographyLocal.LOCAL) as BankImportStrings
    @JvmStatic fun currentExtended(composer: Composer): ExtendedColors = composer.consume(ExtendedColorsLocal.LOCAL) as ExtendedColors
}

/** Arrangements under the names of the row and column policies. */
object ThemePalette {
    @JvmField val top = Arrangements.COLUMN_DEFAULT
    @JvmField val rowArrangement = Arrangements.ROW_DEFAULT
    @JvmField val end: HorizontalArrangement = EdgeArrangement("End")
    @JvmField val start = Arrangements.ROW_DEFAULT
    @JvmField val DEFAULT = yg.a
}

/** ComposeUiNode.Companion, which the compiled node emission touches before it starts a node. */
object ColorSchemeHolder {
    @JvmField val instance = ComposeNodeMarker.Constructor
    @JvmField val companion = ComposeNodeMarker.Constructor
}

/** kotlinx's CoroutineScope under the names the screens cast remembered scopes to. */
interface TaskScope : kotlinx.coroutines.CoroutineScope

interface fh0 : kotlinx.coroutines.CoroutineScope

/** CoroutineStart under its other name. */
object StartMode {
    @JvmField val UNDISPATCHED = CoroutineStart.UNDISPATCHED
}

/** kotlin's CoroutineContext under its short name. */
interface wg0 : kotlin.coroutines.CoroutineContext

/** ContentValues built by a filler, under its other name. */
object ContentValuesBuilder {
    @JvmStatic fun build(filler: (Any?) -> Any?): android.content.ContentValues = Rows.wrap(filler)
}

/** String plus, and error(), under their other names. */
object TextUtil {
    @JvmStatic fun concat(a: String?, b: Any?): String = a + b
}

object Checks {
    @JvmStatic fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
    @JvmStatic fun fail(message: Any): Nothing = throw IllegalStateException(message.toString())
}

object ExceptionUtils {
    @JvmStatic fun addSuppressed(cause: Throwable, other: Throwable) = cause.addSuppressed(other)
}

/** The node scopes the content lambdas cast their first argument to: RowScope, ColumnScope. */
interface LayoutScope : LayoutDirectionSource

interface ContentScope

interface t21

// Icons

/** ImageVector.Builder under the name the nav bar uses; it builds ImageVectors. */
class VectorBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
                    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) :
    ImageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror) {
    override fun build(): ImageVector = ImageVector(this)
}

/** The path builder under its short name: l moveTo, j lineTo, i and p the relative lines, g curve, n reflective curve, d close. */
class cc2(marker: Byte) : PathBuilder() {
    @JvmField val S = nodes

    fun l(x: Float, y: Float) = moveTo(x, y)
    fun j(x: Float, y: Float) = lineTo(x, y)
    fun i(dx: Float) = horizontalLineToRelative(dx)
    fun p(dy: Float) = verticalLineToRelative(dy)
    fun g(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    fun n(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    fun d() = close()
}

object Defaults {
    @JvmField val alpha = PathFillType.NonZero
}

object ColorDefaults {
    @JvmField val black = ColorValues.BLACK
}

// The nav bar's icons: those it builds are kept in a static field; the others are read by a call.

object ListIconCache { @JvmField var cached: ImageVector? = null }
object PieChartCache { @JvmField var cached: ImageVector? = null }

object NavIcons {
    /**
     * No path is added to the builder, so this icon draws nothing, unlike material's
     * Icons.Filled.Home, which draws a house.
     */
    private val overview by lazy { VectorBuilder("Filled.Home", 24f, 24f, 24f, 24f, 0L, 0, false, 0).build() }
    @JvmStatic fun overview(): ImageVector = overview
}

object MoreIconFactory {
    /**
     * Likewise empty; material's Icons.Filled.MoreHoriz draws three dots.
     */
    private val more by lazy { VectorBuilder("Filled.MoreHoriz", 24f, 24f, 24f, 24f, 0L, 0, false, 0).build() }
    @JvmStatic fun create(): ImageVector = more
}
