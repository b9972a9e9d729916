// Stand-in for the Compose names the help documents (MarkdownRenderer, MarkdownBlockContent) call:
// annotated strings and their builder, Text of an annotated string, Scaffold, the state map of the
// expanded blocks, animateContentSize with its spring, and the expand icons. An annotated string
// keeps its text and spans as data; its node shows the text. Nothing is animated: a size takes its
// target at once.
package unnamed

// Annotated strings

/** AnnotatedString under the names the renderer gives it (AnnotatedText, he): the text and its spans. */
class AnnotatedText(@JvmField val text: String, @JvmField val spans: List<StyledSpan>) {
    @JvmField val T = text
    constructor(text: String) : this(text, emptyList())
    /** AnnotatedString(text, annotations) as its restore calls it; no ranges is none. */
    constructor(spans: List<StyledSpan>?, text: String) : this(text, spans ?: emptyList())

    override fun toString() = text
}

/** A span of the builder (its MutableRange): the style from start to end; an open span's end is Int.MIN_VALUE. */
class StyledSpan(@JvmField val item: Any?, @JvmField val start: Int, end: Int, defaults: Int) : AnnotationRange {
    @JvmField var end = if (defaults and 4 != 0) Int.MIN_VALUE else end
}

/** AnnotatedString.Builder: the text so far, the spans still open and all spans. */
class MutableAnnotatedString {
    @JvmField val text = StringBuilder()
    @JvmField val openSpans = ArrayList<StyledSpan>()
    @JvmField val allSpans = ArrayList<StyledSpan>()

    /** Ends the open spans from index on at the text's end. */
    fun pop(index: Int) {
        while (openSpans.size > index) openSpans.removeAt(openSpans.size - 1).end = text.length
    }

    fun toAnnotatedText(): AnnotatedText = AnnotatedText(text.toString(), allSpans.toList())
}

/** SpanStyle: only the font weight is kept; the mask says which of the others are left to defaults. */
class TextStyleSpec(color: Long, @JvmField val fontSize: Long, @JvmField val fontWeight: e51?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
                    fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
                    background: Long, textDecoration: Any?, shadow: Any?, defaults: Int) : SpanStyleData {
    /** merge: the other style's values win; with none, this one. */
    fun merge(other: TextStyleSpec?): TextStyleSpec = other ?: this
}

object FontWeights {
    @JvmField val Bold = e51(700)
}

object RenderTextNode {
    /** Text(annotatedString, ...): a node with the string's text. */
    @JvmStatic fun text(text: AnnotatedText, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long, overflow: Int,
                        softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?, onTextLayout: Any?, style: TextStyle?,
                        composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1968784669)
        emitNode(composer, (modifier ?: Modifier).then(TextElement(text.text)), null) {}
        composer.endRestartGroup()
    }
}

// Scaffold

object ContainerHelper {
    /**
     * Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition,
     * containerColor, contentColor, contentWindowInsets, content): a column of the top bar, the
     * content and the rest. There are no insets on this host, so content gets no padding values.
     */
    @JvmStatic fun showContainer(modifier: Modifier?, topBar: Function<*>?, bottomBar: Function<*>?, snackbarHost: Function<*>?,
                                 floatingActionButton: Function<*>?, floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long,
                                 contentWindowInsets: Any?, content: Function<*>?, composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1219521777)
        emitNode(composer, modifier, ColumnMeasurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL)) {
            composeSlot(composer, -1219521776, topBar)
            composeSlot(composer, -1219521775, content)
            composeSlot(composer, -1219521774, snackbarHost)
            composeSlot(composer, -1219521773, floatingActionButton)
            composeSlot(composer, -1219521772, bottomBar)
        }
        composer.endRestartGroup()
    }
}

// State

/** mutableStateMapOf's map (SnapshotStateMap) under the name the markdown blocks give it: a write that changes a value recomposes. */
class ExpandState : HashMap<Any?, Any?>() {
    /**
     * Only put invalidates. remove and clear go straight to HashMap without a recomposition,
     * unlike SnapshotStateMap, whose every change is observed.
     */
    override fun put(key: Any?, value: Any?): Any? = super.put(key, value).also { if (it != value) Recomposer.invalidate() }
}

// animateContentSize

/** spring's spec: damping ratio, stiffness and the visibility threshold. */
class d63(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val visibilityThreshold: Any?)

/** spring(dampingRatio, stiffness, visibilityThreshold) with its defaults mask: & 1 leaves the damping ratio at 1. */
object e05 {
    /**
     * Bits 2 and 4 of defaults are not read, so a defaulted stiffness or visibility threshold
     * comes through as passed. Compose's spring would use Spring.StiffnessMedium and null there.
     */
    @JvmStatic fun b(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, defaults: Int): d63 =
        d63(if (defaults and 1 != 0) 1f else dampingRatio, stiffness, visibilityThreshold)
}

/** The animations' visibility thresholds by converter; none are needed on this host. */
object ox3 {
    @JvmField val a: Map<Any?, Any?> = emptyMap()
}

/** Modifier.clipToBounds */
object s45 {
    @JvmStatic fun b(modifier: Modifier): Modifier = ClipHelper.clip(modifier, RectangleShape)
}

/** animateContentSize's element: its spring; the size takes its target at once. */
class m33(@JvmField val spec: d63) : Modifier

// Icons

/** Icons.Filled.ExpandLess */
object w94 { @JvmStatic fun a(): ImageVector = IconVector.named("Filled.ExpandLess") }

/** Icons.Filled.ExpandMore */
object x94 { @JvmStatic fun a(): ImageVector = IconVector.named("Filled.ExpandMore") }

/** A singleton of a merged lambda class, by its kind; nothing in the tree invokes it. */
class ByteTag(@JvmField val kind: Byte)
