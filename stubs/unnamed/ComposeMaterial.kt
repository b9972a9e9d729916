// Stand-in for Compose ui's resources and material3 under the invented names the screens call:
// LocalContext and stringResource, the typography and colors and their locals, Text,
// OutlinedTextField, the buttons, Switch, AlertDialog, HorizontalDivider, TopAppBar, Icon and
// IconButton. Each emits nodes whose elements (UiNode.kt) make the screen text and take a user's
// steps; colors and text styles are kept, nothing is drawn.
package unnamed

import android.content.Context

/** LocalContext: MainActivity provides it. */
object ContextLocal {
    @JvmField val CONTEXT = CompositionLocal { error("CompositionLocal LocalContext not present") }
    @JvmField val contextKey = CONTEXT
}

object Strings {
    /** stringResource(id) */
    @JvmStatic fun get(id: Int, composer: Composer): String = (composer.consume(ContextLocal.CONTEXT) as Context).getString(id)

    /** stringResource(id, *args) */
    @JvmStatic fun format(id: Int, args: Array<Any?>, composer: Composer): String =
        (composer.consume(ContextLocal.CONTEXT) as Context).getString(id, *args)
}

/** Compose's packed colors (sRGB: the ARGB in the high 32 bits). */
object ColorValues {
    @JvmField val BLACK = argb(0xFF000000L)
    @JvmField val UNSPECIFIED = 16L

    @JvmStatic fun argb(argb: Long): Long = argb shl 32
}

/** A text style: size in sp and weight. */
class TextStyle(@JvmField val fontSize: Float, @JvmField val fontWeight: Int)

/** The app's typography. */
open class BankImportStrings(
    @JvmField val headlineStyle: TextStyle = TextStyle(24f, 400),
    @JvmField val titleStyle: TextStyle = TextStyle(16f, 500),
    @JvmField val bodyStyle: TextStyle = TextStyle(14f, 400),
    @JvmField val labelStyle: TextStyle = TextStyle(12f, 500),
    @JvmField val captionStyle: TextStyle = TextStyle(12f, 400),
) {
    // The same styles under the names the overview and import rows read.
    @JvmField val positive = headlineStyle
    @JvmField val highlight = titleStyle
    @JvmField val textColor = bodyStyle
    @JvmField val warningColor = bodyStyle
    @JvmField val headerColor = labelStyle
    @JvmField val secondary = captionStyle
    @JvmField val mutedColor = captionStyle
}

/** The app's typography under the name and style names the form parts give it. */
open class TypeScale : BankImportStrings() {
    @JvmField val headerStyle = labelStyle
    @JvmField val smallStyle = captionStyle
}

/** The app's typography under the name and style names the shared rows give it. */
class TextStyles : TypeScale() {
    @JvmField val primaryText = bodyStyle
    @JvmField val titleText = titleStyle
    @JvmField val labelText = labelStyle
    @JvmField val subtitleText = captionStyle
    @JvmField val metaText = captionStyle
}

object TypographyLocal {
    @JvmField val LOCAL = CompositionLocal { TextStyles() }
}

object TextStylesLocal {
    @JvmField val local = TypographyLocal.LOCAL
}

/** The app's colors beyond the material scheme. */
class ExtendedColors(
    @JvmField val secondary: Long = ColorValues.argb(0xFF5F6368L),
    @JvmField val secondaryText: Long = ColorValues.argb(0xFF5F6368L),
    @JvmField val muted: Long = ColorValues.argb(0xFF9AA0A6L),
    @JvmField val onSurface: Long = ColorValues.argb(0xFF1F1F1FL),
    @JvmField val neutralAmount: Long = ColorValues.argb(0xFF1F1F1FL),
    @JvmField val accent: Long = ColorValues.argb(0xFF1565C0L),
    @JvmField val surfaceTint: Long = ColorValues.argb(0xFFE8EAEDL),
) {
    /** secondaryText under the name the import screen reads. */
    @JvmField val subtitle: Long = secondaryText
}

object ExtendedColorsLocal {
    @JvmField val LOCAL = CompositionLocal { ExtendedColors() }
    @JvmField val local = LOCAL
    @JvmField val colorsKey = LOCAL
}

/** Text: a node with its text. */
object TextComposable {
    /** LocalTextStyle */
    @JvmField val LOCAL_STYLE = ProvidableLocal { TextStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 0) }

    @JvmStatic fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
                        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
                        composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        composer.startRestartGroup(-2055108902)
        // Only the text reaches the node. color, fontSize, style, maxLines and overflow are not
        // applied, so the node always holds the whole string, where Compose's Text can cut it at
        // maxLines with an ellipsis.
        emitNode(composer, (modifier ?: Modifier).then(TextElement(text)), null) {}
        composer.endRestartGroup()
    }

    // The same Text under the names the label lambdas call.
    @JvmStatic fun render(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
                          textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
                          composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style,
            composer, changed, changed1, defaults)

    @JvmStatic fun Text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
                        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
                        composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style,
            composer, changed, changed1, defaults)
}

object TextFields {
    /**
     * OutlinedTextField: a node with a field of the label, value and onValueChange (a Function1).
     * The label is a String or a composable lambda, composed into the node for its text.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun outlined(value: String, onValueChange: ValueCallback, modifier: Modifier?, enabled: Boolean, textStyle: Any?, label: Any?,
                            placeholder: Any?, leadingIcon: Any?, isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?,
                            keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Any?,
                            composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        composer.startRestartGroup(1961465264)
        val node = emitNode(composer, modifier, null) {
            composeSlot(composer, 1961465265, label as? Function<*>)
        }
        val labelText = label as? String ?: node.texts().joinToString(" ")
        node.children = emptyList()
        val onChange = onValueChange as (Any?) -> Any?
        node.modifier = node.modifier.then(FieldElement(labelText, value) { onChange(it) })
        composer.endRestartGroup()
    }
}

object Buttons {
    /** Button(onClick, modifier, enabled, shape, colors, border, content); defaults & 4 leaves it enabled. */
    @JvmStatic fun filled(onClick: Action, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, content: Function<*>?,
                          composer: Composer, changed: Int, defaults: Int) = button(-2116133456, onClick, modifier, enabled || defaults and 4 != 0, content, composer)

    /** OutlinedButton, the same parameters. */
    @JvmStatic fun outlined(onClick: Action, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, content: Function<*>?,
                            composer: Composer, changed: Int, defaults: Int) = button(-1281283617, onClick, modifier, enabled || defaults and 4 != 0, content, composer)

    /** TextButton, the same parameters. */
    @JvmStatic fun text(onClick: Action, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, content: Function<*>?,
                        composer: Composer, changed: Int, defaults: Int) = button(288797557, onClick, modifier, enabled || defaults and 4 != 0, content, composer)

    private fun button(key: Int, onClick: Action, modifier: Modifier?, enabled: Boolean, content: Function<*>?, composer: Composer) {
        composer.startRestartGroup(key)
        emitNode(composer, (modifier ?: Modifier).then(ClickableElement(enabled, onClick)), null) {
            composeSlot(composer, key + 1, content, RowScopeInstance)
        }
        composer.endRestartGroup()
    }
}

object Switches {
    /**
     * Switch(checked, onCheckedChange, modifier, enabled, colors). The compiled call lost its
     * defaults mask, so the defaulted enabled comes as false: a switch that takes changes is enabled.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun toggle(checked: Boolean, onCheckedChange: ValueCallback?, modifier: Modifier?, enabled: Boolean, colors: Any?, composer: Composer, changed: Int) {
        composer.startRestartGroup(1580463220)
        val onChange = onCheckedChange as ((Any?) -> Any?)?
        emitNode(composer, (modifier ?: Modifier).then(ToggleElement(checked, enabled || onChange != null, onChange?.let { f -> { v: Boolean -> f(v) } })), null) {}
        composer.endRestartGroup()
    }
}

object Dialogs {
    /** AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, colors..., properties) */
    @JvmStatic fun alert(onDismissRequest: Action?, confirmButton: Function<*>?, modifier: Modifier?, dismissButton: Function<*>?, title: Function<*>?,
                         text: Function<*>?, shape: Any?, containerColor: Long, iconContentColor: Long, titleContentColor: Long,
                         textContentColor: Long, properties: Any?, composer: Composer, changed: Int, changed1: Int) {
        composer.startRestartGroup(-2081346864)
        // The dialog is a node in place in the tree, rather than a separate window above the
        // screen as AlertDialog shows it. properties and the colors are not read.
        emitNode(composer, (modifier ?: Modifier).then(DialogElement(onDismissRequest)), null) {
            composeSlot(composer, -2081346863, title)
            composeSlot(composer, -2081346862, text)
            emitNode(composer, null, PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
                composeSlot(composer, -2081346861, dismissButton, RowScopeInstance)
                composeSlot(composer, -2081346860, confirmButton, RowScopeInstance)
            }
        }
        composer.endRestartGroup()
    }
}

object Dividers {
    /** HorizontalDivider: a node that shows nothing. */
    @JvmStatic fun horizontal(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(1562471785)
        emitNode(composer, modifier, null) {}
        composer.endRestartGroup()
    }
}

object ImportScaffold {
    /** TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors): a row of them. */
    @JvmStatic fun topBar(title: Function<*>?, modifier: Modifier?, navigationIcon: Function<*>?, actions: Function<*>?, expandedHeight: Float,
                          windowInsets: Any?, colors: Any?, composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1906353009)
        // windowInsets and expandedHeight are not read, so the bar gets no status-bar padding,
        // unlike TopAppBar, which pads its content by its windowInsets.
        emitNode(composer, modifier, PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
            composeSlot(composer, -1906353008, navigationIcon)
            composeSlot(composer, -1906353007, title)
            composeSlot(composer, -1906353006, actions, RowScopeInstance)
        }
        composer.endRestartGroup()
    }
}

object ImportButton {
    /** Icon(imageVector, contentDescription, modifier, tint): a node with the description or the icon's word. */
    @JvmStatic fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-126890956)
        // A null contentDescription falls back to the icon's word, where Compose's Icon gives such
        // an icon no content description at all.
        emitNode(composer, (modifier ?: Modifier).then(IconElement(contentDescription ?: icon.word())), null) {}
        composer.endRestartGroup()
    }

    /** IconButton(onClick, modifier, enabled, colors, content); defaults & 4 leaves it enabled. */
    @JvmStatic fun iconButton(onClick: Action, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Function<*>?, composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1142959010)
        emitNode(composer, (modifier ?: Modifier).then(ClickableElement(enabled || defaults and 4 != 0, onClick)), null) {
            composeSlot(composer, -1142959009, content)
        }
        composer.endRestartGroup()
    }

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, content) with a click callback. */
    @JvmStatic fun button(onClick: Action, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                          content: Function<*>?, composer: Composer, changed: Int, defaults: Int) =
        Buttons.filled(onClick, modifier, enabled, shape, colors, border, content, composer, changed, defaults)

    /** OutlinedButton under the name the form parts call. */
    @JvmStatic fun outlined(onClick: ComposableFunction, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, content: Function<*>?,
                            composer: Composer, changed: Int, defaults: Int) =
        Buttons.outlined(action { onClick() }, modifier, enabled, shape, colors, border, content, composer, changed, defaults)

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, content) under the name the form parts call. */
    @JvmStatic fun filled(onClick: ComposableFunction, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                          content: Function<*>?, composer: Composer, changed: Int, defaults: Int) =
        Buttons.filled(action { onClick() }, modifier, enabled, shape, colors, border, content, composer, changed, defaults)
}
