// Stand-in for the Compose text names that the merged text files (ResultUpdater, StateHandler,
// ComposableContent) name: the text field value and its ranges, the date input's format, calendar
// and validator, the selection manager's parts. Only the called members.
package unnamed

import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/** TextFieldValue: the text (also a and annotated), the selection packed as a range, the composition. */
class TextStyleSpan(@JvmField val text: AnnotatedText, @JvmField val selection: Long, @JvmField val composition: TextRange?) {
    /**
     * The selection is kept exactly as it was passed in. The library's TextFieldValue coerces its
     * selection and composition into the bounds of the text.
     */
    @JvmField val a = text
    @JvmField val annotated = text

    /** TextFieldValue(text, selection) with its defaults mask. */
    constructor(text: String, selection: Long, defaults: Int) : this(AnnotatedText(text), selection, null)

    companion object {
        /** copy(annotatedString, selection) with its defaults mask; a null text keeps this one's. */
        @JvmStatic fun copy(value: TextStyleSpan, text: AnnotatedText?, selection: Long, defaults: Int): TextStyleSpan =
            TextStyleSpan(text ?: value.text, selection, value.composition)
    }
}

/** TextRange: start in the high 32 bits, end in the low. */
class TextRange(@JvmField val packedValue: Long) {
    companion object {
        @JvmField val EMPTY = 0L
        @JvmStatic fun startOf(range: Long): Int = (range shr 32).toInt()
        @JvmStatic fun endOf(range: Long): Int = range.toInt()
        @JvmStatic fun sameRange(a: Long, b: Long): Boolean = a == b
    }
}

object TextRangeUtils {
    @JvmStatic fun range(start: Int, end: Int): Long = IntPacking.pack(start, end)
}

// The date input (ResultUpdater)

/** DateInputFormat: c is the pattern without its delimiter. */
class fj0(@JvmField val c: String)

/** CalendarDate: V is the date's UTC millis at midnight. */
class st(@JvmField val date: LocalDate) {
    @JvmField val V: Long = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
}

/** The calendar model: e parses text by a pattern, null when it is no date. */
open class vt {
    fun e(text: String, pattern: String, locale: Locale): st? =
        runCatching { st(LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern, locale))) }.getOrNull()
}

/** The date input's validator: a gives the error of a parsed date, empty when there is none. */
open class lj0(@JvmField val invalidMessage: String) {
    /**
     * Only a date that failed to parse counts as an error here. The library's validator also
     * rejects years outside its range and dates that are not selectable.
     */
    fun a(date: st?, locale: Locale): String = if (date == null) invalidMessage else ""
}

// The text field's selection manager (StateHandler)

enum class SelectionMode { None, Selection, Cursor }

/** A selection's handle state: c is where it is dragged to. */
class rl3 {
    @JvmField var c: OffsetValue? = null
    @JvmField var a: Placement? = null
}

/** Invalidates a restart scope. */
fun interface Invalidator {
    fun invalidate(scope: Any?, instance: Any?)
}

class PositionEvent(@JvmField val position: Long)

/** Holds the text layout; update moves it to a position and tells the result. */
fun interface LayoutUpdater {
    fun update(position: Long): Any?
}

/** TextFieldSelectionManager as StateHandler reads it. */
open class TextEditor(@JvmField val onChange: (Any?) -> Any?, @JvmField val scope: ScopeUpdater, @JvmField val layoutHolder: LayoutUpdater,
                      @JvmField val fieldState: TextFieldState, @JvmField val onValueChange: StateHandler) {
    @JvmField var keyboard: KeyboardHandle? = null
    @JvmField var layout: LayoutSnapshot? = null
    @JvmField val textSource = TextSource()
    @JvmField val focused = ColorState(false)
    @JvmField var annotatedText: AnnotatedText? = null
    @JvmField val selectionMode = ColorState(SelectionMode.None)
    @JvmField val selectionModeState = selectionMode
    @JvmField val showHandles = ColorState(false)
    @JvmField val dragging = ColorState(false)
    @JvmField var selection: rl3? = null
    @JvmField var cursor = 0L
    @JvmField var selectionStart = 0L

    fun currentSelection(): rl3? = selection
    fun hasFocus(): Boolean = focused.value == true
    fun selectionMode(): SelectionMode = selectionMode.value as SelectionMode
    fun layoutSnapshot(): LayoutSnapshot? = layout
    fun clearSelection(offset: Long) { selectionStart = offset }
    fun setCursor(offset: Long) { cursor = offset }
}

// The text field's restart target (ComposableContent)

interface Spacing
interface Typography
interface ElementModifier
interface ColorSpec
interface ButtonColors
interface ClickCallback
interface BorderSpec

object ComposeFlags {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = RecomposeFlags.updated(flags)
}

object ComposableContentKt {
    @JvmStatic fun renderContent(text: TextStyleSpan, onValueChange: Predicate, modifier: ElementModifier, color: ColorSpec, shape: Shape, onLayout: Predicate,
                                 typography: Typography, spacing: Spacing, changed: Boolean, mode: Int, wrap: Int, colors: ButtonColors, onClick: ClickCallback,
                                 active: Boolean, border: BorderSpec, composer: Composer, changedFlags: Int, defaults: Int) {}
}

// Text measuring (TextSizeCalculator): a paragraph of sample text measured by the platform's layout.

/** Constraints packed as SizeLimits reads them: 16 bits each, min width, max width, min height, max height; 0xFFFF is unbounded. */
object ConstraintsFactory {
    /**
     * Values are clamped to 0..65534 here. The library's Constraints throws for negative values,
     * for a maximum below its minimum, or for sizes it cannot encode.
     */
    private fun bits(value: Int): Long = (if (value == Int.MAX_VALUE) 0xFFFF else value.coerceIn(0, 0xFFFE)).toLong()
    @JvmStatic fun of(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        bits(minWidth) or (bits(maxWidth) shl 16) or (bits(minHeight) shl 32) or (bits(maxHeight) shl 48)
    /** Constraints(...) with its defaults mask: a defaulted minimum is 0, a defaulted maximum unbounded. */
    @JvmStatic fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Long =
        of(if (defaults and 1 != 0) 0 else minWidth, if (defaults and 2 != 0) Int.MAX_VALUE else maxWidth,
            if (defaults and 4 != 0) 0 else minHeight, if (defaults and 8 != 0) Int.MAX_VALUE else maxHeight)
}

object ConstraintValues {
    @JvmStatic fun minWidth(constraints: Long): Int = SizeLimits.j(constraints)
    @JvmStatic fun maxWidth(constraints: Long): Int = SizeLimits.h(constraints)
    @JvmStatic fun minHeight(constraints: Long): Int = SizeLimits.i(constraints)
    @JvmStatic fun maxHeight(constraints: Long): Int = SizeLimits.g(constraints)
}

/** The density and font scale text is measured with. */
class DensityInfo(@JvmField val density: Float, @JvmField val fontScale: Float)

object SampleText {
    @JvmField val ONE_LINE = "H"
    @JvmField val TWO_LINES = "H\nH"
}

object StyleUtils {
    /** resolveDefaults: the style as it is; its unset size measures at 14 sp. */
    @JvmStatic fun resolveDefaults(style: TextStyleSpec, direction: LayoutDirection): TextStyleSpec = style
}

class ParagraphSpec(@JvmField val text: String, @JvmField val style: TextStyleSpec, @JvmField val spans: List<*>, @JvmField val placeholders: List<*>,
                    @JvmField val resolver: FontResolver, @JvmField val density: DensityInfo, @JvmField val ellipsis: Boolean)

/** A paragraph laid out by StaticLayout in the constraints' max width; height is its height in pixels. */
class MeasuredParagraph(spec: ParagraphSpec, maxLines: Int, overflow: Int, constraints: Long) {
    @JvmField val height: Float

    init {
        val sp = Float.fromBits(spec.style.fontSize.toInt()).takeIf { !it.isNaN() && it > 0f } ?: 14f
        val paint = android.text.TextPaint().apply { textSize = sp * spec.density.fontScale * spec.density.density }
        // An unbounded width is laid out at 100000 px. Overflow, spans, placeholders and the font
        // resolver are unused, while the library's paragraph applies them.
        val width = ConstraintValues.maxWidth(constraints).let { if (it == Int.MAX_VALUE) 100_000 else it }
        height = android.text.StaticLayout.Builder.obtain(spec.text, 0, spec.text.length, paint, width).setMaxLines(maxLines).build().height.toFloat()
    }
}

/** The text a selection manager shows: current is its AnnotatedText. */
class TextSource {
    @JvmField var current: Any? = AnnotatedText("")
}

interface KeyboardHandle

interface KeyboardController : KeyboardHandle {
    fun show()
}

/** A tap or drag: its position. */
class DrawContext(@JvmField val position: Long)

interface DragController {
    fun drag(context: DrawContext)
}

/** OffsetMapping: a transformed offset back to the original text's. */
interface TextMeasurer {
    fun mapOffset(offset: Int): Int
}

// The cursor handle's layer (SelectionUpdateFunction kind 0)

interface FlagState {
    val value: Any?
}

class TextStyleHolder(@JvmField val active: FlagState)

interface DerivedValue : ValueHolder

class OriginValue(@JvmField val packed: Long)

interface LayerScope {
    fun setScaleX(value: Float)
    fun setScaleY(value: Float)
    fun setAlpha(value: Float)
    fun setTransformOrigin(origin: Long)
}

// The platform text input service (TextInputSession)

/** TextInputService's platform side: what a text field asks of the input method. */
interface TextInputListener {
    fun startInput(value: TextStyleSpan, imeOptions: ImeOptions, inputCallback: AnimationScope, outputCallback: StateHandler)
    fun restartInput()
    fun updateState(oldValue: TextStyleSpan?, newValue: TextStyleSpan)
    fun showSoftInput()
    fun updateInputState(input: TextStyleSpan, measurer: TextMeasurer, layoutResult: ImeLayout, callbacks: ImeCallback, startCall: PendingCall, endCall: PendingCall)
    fun hideSoftInput()
    fun stopInput()
    fun notifyCursorRect(bounds: PendingCall)
}

/** The view's input method manager, made when first used. */
class ImeHelper(@JvmField val view: android.view.View) {
    @JvmField val imManager: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) }
}

/** The merged no-op callbacks of the input session (kinds 24 to 27). */
class ByteCallback(@JvmField val kind: Byte) : Predicate {
    override fun apply(arg: Any?): Any? = Unit
}

class ImeOptions {
    companion object {
        @JvmField val DEFAULT = ImeOptions()
    }
}

interface AnimationScope : Predicate
interface InputConfig
interface ImeLayout
interface ImeCallback

object ImeCallbackDefaults {
    @JvmField val NO_OP: ImeCallback = object : ImeCallback {}
}

/** The session's input method manager, kind 18: the view's. */
class ImManagerInitializer(@JvmField val session: TextInputSession, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = session.view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
}

/** The cursor anchor state a session keeps for the input method; flush drops what it sent. */
class StateCache(@JvmField val config: InputConfig, @JvmField val imeHelper: ImeHelper) {
    @JvmField val lock = Any()
    @JvmField var input: TextStyleSpan? = null
    @JvmField var measurer: TextMeasurer? = null
    @JvmField var layoutResult: ImeLayout? = null
    @JvmField var callbacks: ImeCallback = ImeCallbackDefaults.NO_OP
    @JvmField var startCall: PendingCall? = null
    @JvmField var endCall: PendingCall? = null
    @JvmField var dirtyInput = false
    @JvmField var dirtyCallbacks = false

    fun flush() {
        dirtyInput = false
        dirtyCallbacks = false
    }
}

enum class InputRequest { StartInput, StopInput, ShowKeyboard, HideKeyboard }

/** The requests waiting for the session's next run. */
class RequestQueue(initial: Array<InputRequest?>) : ArrayList<InputRequest>(initial.size)

/**
 * The session's run of its queued requests (kind 26): a start or stop since the last run wins,
 * then the keyboard is shown or hidden as the last request asks.
 */
class ImeTask(@JvmField val session: TextInputSession, @JvmField val kind: Byte) : Runnable {
    /**
     * The library's input service first drops all queued requests when the view does not have
     * focus; this runs them regardless.
     */
    override fun run() {
        session.scheduledTask = null
        val imm = session.imeHelper.imManager.value as android.view.inputmethod.InputMethodManager
        var restart = false
        var show: Boolean? = null
        for (request in session.requests) {
            when (request) {
                InputRequest.StartInput, InputRequest.StopInput -> { restart = true; show = request == InputRequest.StartInput }
                // Here a show or hide takes effect even after a stop in the same run. The library
                // ignores a show or hide that follows a stop, and on a stop it hides the keyboard
                // before restarting input.
                InputRequest.ShowKeyboard -> show = true
                InputRequest.HideKeyboard -> show = false
            }
        }
        session.requests.clear()
        if (restart) imm.restartInput(session.view)
        when (show) {
            true -> imm.showSoftInput(session.view, 0)
            false -> imm.hideSoftInputFromWindow(session.view.windowToken, 0)
            null -> {}
        }
    }
}

/** Runs the session's tasks (the view's executor). */
fun interface TaskRunner {
    fun execute(task: Runnable)
}

/** An input connection watching the session: its value and what it asked to be told. */
class Observer {
    @JvmField var state: TextStyleSpan? = null
    @JvmField var monitoringEnabled = false
    @JvmField var extractedTextEnabled = false
    @JvmField var token = 0
}

object FloatRounding {
    @JvmStatic fun toInt(value: Float): Int = Math.round(value)
}
