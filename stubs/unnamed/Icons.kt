// Stand-in for Compose's vector icons (ImageVector, its Builder, the path builder and path nodes)
// and the Material icons the screens read, under the names the recovered files call. The path data
// is kept as the callers give it, a list of nodes on the vector; nothing is drawn. On the screen
// text an icon is a word taken from its name: "Filled.Settings" -> "settings",
// "AutoMirrored.Filled.HelpOutline" -> "help_outline".
package unnamed

// Path nodes

/** One step of a vector path, as the path builder records it. */
abstract class PathNode

data class MoveTo(val x: Float, val y: Float) : PathNode()
data class RelativeMoveTo(val dx: Float, val dy: Float) : PathNode()
data class LineTo(val x: Float, val y: Float) : PathNode()
data class RelativeLineTo(val dx: Float, val dy: Float) : PathNode()
data class HorizontalLineTo(val x: Float) : PathNode()
data class RelativeHorizontalLineTo(val dx: Float) : PathNode()
data class VerticalLineTo(val y: Float) : PathNode()
data class RelativeVerticalLineTo(val dy: Float) : PathNode()
data class CurveTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val x3: Float, val y3: Float) : PathNode()
data class RelativeCurveTo(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float, val dx3: Float, val dy3: Float) : PathNode()
data class ReflectiveCurveTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : PathNode()
data class RelativeReflectiveCurveTo(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float) : PathNode()
data class QuadTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : PathNode()
data class RelativeQuadTo(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float) : PathNode()
data class RelativeArcTo(
    val horizontalEllipseRadius: Float, val verticalEllipseRadius: Float, val theta: Float,
    val isMoreThanHalf: Boolean, val isPositiveArc: Boolean, val arcStartDx: Float, val arcStartDy: Float,
) : PathNode()
data object PathClose : PathNode()

/** Records path nodes. Both dialects of the recovered files: Compose's names and the relative... ones. */
open class PathBuilder() {
    /** The recovered constructor call passes its defaults marker. */
    constructor(marker: Byte) : this()

    @JvmField val nodes = ArrayList<PathNode>(32)

    private fun add(node: PathNode): PathBuilder = apply { nodes.add(node) }

    fun moveTo(x: Float, y: Float) = add(MoveTo(x, y))
    fun lineTo(x: Float, y: Float) = add(LineTo(x, y))
    fun lineToRelative(dx: Float, dy: Float) = add(RelativeLineTo(dx, dy))
    fun horizontalLineTo(x: Float) = add(HorizontalLineTo(x))
    fun horizontalLineToRelative(dx: Float) = add(RelativeHorizontalLineTo(dx))
    fun verticalLineTo(y: Float) = add(VerticalLineTo(y))
    fun verticalLineToRelative(dy: Float) = add(RelativeVerticalLineTo(dy))
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add(CurveTo(x1, y1, x2, y2, x3, y3))
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = add(RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) = add(ReflectiveCurveTo(x1, y1, x2, y2))
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = add(RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2))
    fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) = add(QuadTo(x1, y1, x2, y2))
    fun quadToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = add(RelativeQuadTo(dx1, dy1, dx2, dy2))
    fun close() = add(PathClose)

    // The same steps under the names of the other dialect.
    fun relativeLineTo(dx: Float, dy: Float) = lineToRelative(dx, dy)
    fun horizontalTo(x: Float) = horizontalLineTo(x)
    fun relativeHorizontalTo(dx: Float) = horizontalLineToRelative(dx)
    fun verticalTo(y: Float) = verticalLineTo(y)
    fun relativeVerticalTo(dy: Float) = verticalLineToRelative(dy)
    fun relativeCurveTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    fun relativeReflectiveCurveTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    fun horizontalLineRelative(dx: Float) = horizontalLineToRelative(dx)
    fun verticalLineRelative(dy: Float) = verticalLineToRelative(dy)
    fun curveRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
}

/** The path builder under the name LocalCafeIconKt uses. */
class PathNodeBuilder(marker: Byte) : PathBuilder()

object PathBuilders {
    /** A path builder that starts with a move to (x, y). */
    @JvmStatic fun startAt(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)
}

// Fills

/** A solid colour fill (Compose's SolidColor); color is a packed colour value. */
open class SolidBrush(@JvmField val color: Long)

/** The solid fill under Compose's name. */
class SolidColor(color: Long) : SolidBrush(color)

/** Path fill types; a path fills with NonZero unless told otherwise. */
object PathFillType {
    /**
     * Only NonZero is defined, as a plain Int; Compose's PathFillType is a value class that also
     * has EvenOdd.
     */
    @JvmField val NonZero = 0
}

object VectorDefaults {
    @JvmField val DEFAULT_FILL_TYPE = PathFillType.NonZero
}

object PathDefaults {
    @JvmField val fillType = VectorDefaults.DEFAULT_FILL_TYPE
    @JvmField val defaultFillType = fillType
}

// Vectors

/** One path of a vector: its nodes and fill. */
class VectorPath(@JvmField val nodes: List<PathNode>, @JvmField val fill: SolidBrush?)

/** A vector icon: its name, sizes and paths. */
open class ImageVector(builder: ImageVectorBuilder) {
    @JvmField val name: String = builder.name
    @JvmField val defaultWidth: Float = builder.defaultWidth
    @JvmField val defaultHeight: Float = builder.defaultHeight
    @JvmField val viewportWidth: Float = builder.viewportWidth
    @JvmField val viewportHeight: Float = builder.viewportHeight
    @JvmField val tintColor: Long = builder.tintColor
    @JvmField val tintBlendMode: Int = builder.tintBlendMode
    @JvmField val autoMirror: Boolean = builder.autoMirror
    /**
     * Paths are kept here as one flat list, in the order addPath gave them; Compose's ImageVector
     * instead holds them under a root VectorGroup, a tree that can also carry nested groups with
     * their own transforms and clips.
     */
    @JvmField val paths: List<VectorPath> = builder.paths.toList()

    /** The icon's word on the screen text: the name's last part in snake case. */
    fun word(): String = name.substringAfterLast('.').replace(camelHump, "\$1_\$2").lowercase()

    override fun toString() = name
}

private val camelHump = Regex("([a-z0-9])([A-Z])")

/** ImageVector under the name the menu screens use. */
class IconVector(builder: ImageVectorBuilder) : ImageVector(builder) {
    companion object {
        /**
         * Icons made by named() have no paths at all, so nothing could draw them, unlike the
         * Material icons of the same names, whose ImageVectors carry their path data; each name
         * gets one instance, kept in this map.
         */
        private val named = HashMap<String, IconVector>()

        /** The icon of a Material name whose paths the callers don't give; built once. */
        @JvmStatic fun named(name: String): IconVector = named.getOrPut(name) { ImageBuilder(name, autoMirror = name.startsWith("AutoMirrored.")).build() }
    }
}

/** ImageVector under the name LocalCafeIconKt uses. */
class IconImage(builder: ImageVectorBuilder) : ImageVector(builder)

/** ImageVector.Builder: name, default size in dp, viewport, tint and paths. */
open class ImageVectorBuilder(
    @JvmField val name: String,
    @JvmField val defaultWidth: Float = 24f,
    @JvmField val defaultHeight: Float = 24f,
    @JvmField val viewportWidth: Float = 24f,
    @JvmField val viewportHeight: Float = 24f,
    @JvmField val tintColor: Long = 0L,
    @JvmField val tintBlendMode: Int = 0,
    @JvmField val autoMirror: Boolean = false,
) {
    /** The recovered constructor call passes a mask of the defaulted parameters last. */
    constructor(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
                tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) :
        this(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror)

    @JvmField val paths = ArrayList<VectorPath>()

    /**
     * Compose's ImageVector.Builder is single use and throws if build() is called a second time;
     * this stub has no such check, so a builder can build again, and each result copies the paths
     * list as it stands at that moment.
     */
    open fun build(): ImageVector = ImageVector(this)

    companion object {
        // Only the nodes and the fill are recorded; Compose's addPath also takes the fill type,
        // fill alpha, stroke and its settings, trim values and a path name, none of which is kept
        // here. The nodes are copied, so later steps on the same PathBuilder do not reach this
        // path.
        @JvmStatic fun addPath(builder: ImageVectorBuilder, nodes: List<PathNode>, fill: SolidBrush?): ImageVectorBuilder =
            builder.apply { paths.add(VectorPath(nodes.toList(), fill)) }
    }
}

/** ImageVector.Builder under the name the menu screens use; it builds IconVectors. */
class ImageBuilder(
    name: String, defaultWidth: Float = 24f, defaultHeight: Float = 24f, viewportWidth: Float = 24f, viewportHeight: Float = 24f,
    tintColor: Long = 0L, tintBlendMode: Int = 0, autoMirror: Boolean = false,
) : ImageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror) {
    constructor(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
                tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) :
        this(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror)

    override fun build(): IconVector = IconVector(this)
}

/** ImageVector.Builder under the name LocalCafeIconKt uses; it builds IconImages. */
class IconImageBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
                       tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) :
    ImageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror) {
    override fun build(): IconImage = IconImage(this)
}

// The menu screen's icons: those it builds are kept in a static field; the others are read by get().

object RepeatIconCache { @JvmField var icon: IconVector? = null }
object CategoryIconCache { @JvmField var icon: IconVector? = null }
object SwapHorizIconCache { @JvmField var icon: IconVector? = null }
object DownloadIconCache { @JvmField var icon: IconVector? = null }
object CloudOffIconCache { @JvmField var icon: IconVector? = null }
object SettingsIconCache { @JvmField var icon: IconVector? = null }
object HelpOutlineIconCache { @JvmField var icon: IconVector? = null }
object LockIconCache { @JvmField var icon: IconVector? = null }

// TransactionRow's paperclip, built on first use.
object AttachIconCache { @JvmField var icon: ImageVector? = null }

object AccountsIcon { @JvmStatic fun get(): IconVector = IconVector.named("Filled.AccountBalance") }
object BooksIcon { @JvmStatic fun get(): IconVector = IconVector.named("AutoMirrored.Filled.LibraryBooks") }
object ShotIcon { @JvmStatic fun get(): IconVector = IconVector.named("Filled.Screenshot") }
object AboutIcon { @JvmStatic fun get(): IconVector = IconVector.named("Filled.Info") }
object TermsIcon { @JvmStatic fun get(): IconVector = IconVector.named("Filled.Description") }

// The category icons of IconCatalog: the same two kinds.

object ToolsIcon { @JvmField var cachedBuild: ImageVector? = null }
object HeartIcon { @JvmField var cachedHeart: ImageVector? = null }
object CheckroomIcon { @JvmField var cachedCheckroom: ImageVector? = null }
object ReceiptIcon { @JvmField var cachedReceipt: ImageVector? = null }
object TransportIcons {
    @JvmField var cachedTrain: ImageVector? = null
    @JvmField var cachedDevices: ImageVector? = null
}
object MovieIcon { @JvmField var cachedMovie: ImageVector? = null }
object HotelIcon { @JvmField var cachedHotel: ImageVector? = null }
object PhoneIcon { @JvmField var cachedPhone: ImageVector? = null }
object ShowChartIcon { @JvmField var cachedChart: ImageVector? = null }
object WaterIcon { @JvmField var cachedWater: ImageVector? = null }
object SubscriptionsIcon { @JvmField var cachedSubscriptions: ImageVector? = null }
object DefaultTheme { @JvmField var cachedWifi: ImageVector? = null }

object FallbackIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Category") }
object ShieldIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Shield") }
object CartIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.ShoppingCart") }
object CarIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.DirectionsCar") }
object HomeIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Home") }
object PharmacyIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.LocalPharmacy") }
object BookIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("AutoMirrored.Filled.MenuBook") }
object FuelIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.LocalGasStation") }
object TagIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.LocalOffer") }
object BoltIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Bolt") }
object GiftIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.CardGiftcard") }
object FitnessIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.FitnessCenter") }
object FlightIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Flight") }
object ParkingIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.LocalParking") }
object RestaurantIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Restaurant") }
object SchoolIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.School") }
object GavelIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Gavel") }
object PillIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Medication") }
object PercentIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Percent") }
object PaletteIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Palette") }
object BankIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.AccountBalance") }
object ChildIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.ChildCare") }
object KeyIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Key") }
object UndoIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("AutoMirrored.Filled.Undo") }
object VolunteerIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.VolunteerActivism") }
object PetsIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Pets") }
object StarIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Star") }
object WalletIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.AccountBalanceWallet") }
object ElderIcon { @JvmStatic fun icon(): ImageVector = IconVector.named("Filled.Elderly") }
