// Stand-in for Compose's colours, shapes, the clip, background and border modifiers and Surface,
// under the names the shared rows (SignedAmountLayout, IconCatalog) call. Colours are packed Longs
// as ColorValues makes them; shapes and borders are kept as data on the nodes, nothing is drawn.
package unnamed

/** Compose's Color boxed: value is the packed colour. */
open class Color(@JvmField val value: Long) {
    companion object {
        @JvmField val Black = ColorValues.BLACK
    }
}

/** Color(argb) under its short name. */
object ColorUtil {
    @JvmStatic fun toColor(argb: Long): Long = ColorValues.argb(argb)
}

object ColorUtils {
    /** The icons' fill. */
    @JvmField val defaultTint = ColorValues.BLACK

    /** color.copy(alpha): the alpha is the packed colour's top byte. */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = (color and 0x00FFFFFFFFFFFFFFL) or (Math.round(alpha * 255f).toLong() shl 56)
}

/** The material colour scheme's colours the form parts read; its companion keeps the icons' fill under the name LocalCafeIconKt reads. */
class ColorPalette(
    @JvmField val secondaryColor: Long = ColorValues.argb(0xFF5F6368L),
    @JvmField val errorColor: Long = ColorValues.argb(0xFFB3261EL),
) {
    companion object {
        @JvmField val defaultColor = ColorValues.BLACK
    }
}

/** LocalColorScheme under the name the form parts read. */
object ColorsLocal {
    @JvmField val LOCAL = CompositionLocal { ColorPalette() }
}

// Shapes

interface Shape

object RectangleShape : Shape

/** A corner's radius in dp. */
class CornerSize(@JvmField val size: Float)

class RoundedCornerShape(
    @JvmField val topStart: CornerSize, @JvmField val topEnd: CornerSize,
    @JvmField val bottomEnd: CornerSize, @JvmField val bottomStart: CornerSize,
) : Shape

object ShapeDefaults {
    @JvmField val rectangle: Shape = RectangleShape
}

object CornerHelper {
    /** RoundedCornerShape(size): the four corners alike. */
    @JvmStatic fun roundedShape(size: Float): RoundedCornerShape = CornerSize(size).let { RoundedCornerShape(it, it, it, it) }

    /** The shape of the icon badges. */
    @JvmField val defaultShape = roundedShape(10f)
}

// Modifier elements

class ClipModifier(@JvmField val shape: Shape) : Modifier

class BackgroundModifier(@JvmField val color: Long, @JvmField val shape: Shape) : Modifier

/** A border's width in dp and colour. */
class BorderStroke(@JvmField val width: Float, @JvmField val color: Long)

class BorderModifier(@JvmField val border: BorderStroke, @JvmField val shape: Shape?) : Modifier

object ClipHelper {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.then(ClipModifier(shape))
}

object BackgroundHelper {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.then(BackgroundModifier(color, shape))
}

object BorderHelper {
    /** BorderStroke(1.dp, color) */
    @JvmStatic fun borderStroke(color: Long, composer: Composer): BorderStroke = BorderStroke(1f, color)
}

object SurfaceHelper {
    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content) under this name. */
    @JvmStatic fun surface(onClick: ComposableFunction, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
                           content: Function<*>?, composer: Composer, changed: Int, defaults: Int) =
        ImportButton.iconButton(action(onClick), modifier, enabled, colors, content, composer, changed, defaults)

    /** Surface(modifier, shape, border, colors, content): a node with its border and content. */
    @JvmStatic fun surface(modifier: Modifier?, shape: Shape?, border: BorderStroke?, colors: Any?, content: Function<*>?,
                           composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1364521462)
        val base = modifier ?: Modifier
        // Only the border gets the shape, and colors goes unused, unlike Compose's Surface, which
        // also clips the content to its shape and fills it with a colour.
        emitNode(composer, if (border == null) base else base.then(BorderModifier(border, shape)), null) {
            composeSlot(composer, -1364521461, content, ColumnScopeInstance)
        }
        composer.endRestartGroup()
    }
}
