// Stand-in for the Compose names the transaction form parts (TransactionFormKt, TextLambda,
// SyncIntervalLabel) call: FlowRow, OutlinedTextField and AlertDialog under their other names,
// KeyboardOptions, AssistChip, the material3 date picker and its dialog, rememberSaveable, and the
// animation state two of the form's helpers build. The date picker takes its date typed into one
// field (yyyy-MM-dd); nothing is drawn, nothing is saved beyond the composition.
package unnamed

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.ZoneOffset
import java.util.Locale

/** updateChangedFlags under the name the restart lambdas call. */
object ChangedFlags {
    @JvmStatic fun update(flags: Int): Int = RecomposeFlags.updated(flags)
    @JvmStatic fun toChangedFlags(flags: Int): Int = update(flags)
    @JvmStatic fun toFlags(flags: Int): Int = update(flags)
}

/** stringResource in a replace group of its own, under the name the labels call. */
object ComposerGroups {
    @JvmStatic fun stringInGroup(composer: Composer, key: Int, id: Int, target: Composer, flag: Boolean): String =
        ColumnHelper.groupedString(composer, key, id, target, flag)
}

/** FlowRow under the name the forms call. */
object FlowRowLayout {
    @JvmStatic fun flowRow(modifier: Modifier?, horizontalArrangement: HorizontalArrangement?, verticalArrangement: VerticalArrangement?,
                           itemVerticalAlignment: VerticalAlignment?, maxItemsInEachRow: Int, maxLines: Int, content: Function<*>?,
                           composer: Composer, changed: Int, defaults: Int) =
        FlowLayouts.row(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow, maxLines, content,
            composer, changed, defaults)
}

/** OutlinedTextField under the name the forms call. */
object TextFieldComposable {
    @JvmStatic fun outlinedTextField(value: String, onValueChange: ValueCallback, modifier: Modifier?, enabled: Boolean, textStyle: Any?, label: Any?,
                                     placeholder: Any?, leadingIcon: Any?, isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?,
                                     keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Any?,
                                     composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        TextFields.outlined(value, onValueChange, modifier, enabled, textStyle, label, placeholder, leadingIcon, isError, visualTransformation,
            keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, composer, changed, changed1, defaults)
}

/** AlertDialog under the name the forms call. */
object DialogLayout {
    @JvmStatic fun alertDialog(onDismissRequest: ComposableFunction?, confirmButton: Function<*>?, modifier: Modifier?, dismissButton: Function<*>?,
                               title: Function<*>?, text: Function<*>?, shape: Any?, containerColor: Long, iconContentColor: Long,
                               titleContentColor: Long, textContentColor: Long, properties: Any?, composer: Composer, changed: Int, changed1: Int) =
        Dialogs.alert(onDismissRequest?.let { f -> action { f() } }, confirmButton, modifier, dismissButton, title, text, shape, containerColor,
            iconContentColor, titleContentColor, textContentColor, properties, composer, changed, changed1)
}

/** KeyboardOptions: the keyboard type (9 is Decimal) and the mask of what is left to defaults. */
class KeyboardConfig(@JvmField val keyboardType: Int, @JvmField val defaults: Int)

object Chips {
    /**
     * AssistChip(onClick, label, enabled, leadingIcon, trailingIcon, shape, colors, border): a
     * clickable with its icon and label. The compiled call lost its defaults mask, so the defaulted
     * enabled comes as false: the chip is enabled.
     */
    @JvmStatic fun assist(onClick: ComposableFunction, label: Function<*>?, enabled: Boolean, leadingIcon: Function<*>?, trailingIcon: Any?, shape: Any?,
                          colors: Any?, border: Any?, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1932300596)
        // trailingIcon, shape, colors and border are never used here, while material3's AssistChip
        // draws them all.
        emitNode(composer, Modifier.then(ClickableElement(true, onClick)), PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
            composeSlot(composer, -1932300595, leadingIcon)
            composeSlot(composer, -1932300594, label, RowScopeInstance)
        }
        composer.endRestartGroup()
    }
}

// The date picker

/** The years the picker offers. */
class YearBounds(@JvmField val first: Int, @JvmField val last: Int)

/** SelectableDates: which dates may be picked. */
interface DateFilter

/** DisplayMode: 0 Picker, 1 Input. */
class DisplayModeValue(@JvmField val value: Int)

object PickerDefaults {
    @JvmField val yearBounds = YearBounds(1900, 2100)
}

object PickerSettings {
    /** Every date may be picked. */
    @JvmField val selectableDates: DateFilter = object : DateFilter {}
    @JvmField val displayMode = DisplayModeValue(0)
}

/** LocalConfiguration under the name the date field reads. */
object AndroidLocals {
    @JvmField val configuration = ConfigurationLocal.CONFIGURATION
}

/** The date picker state's Saver and its save and restore blocks; nothing is saved on this host. */
open class StateSaver(@JvmField val save: Any?, @JvmField val restore: Any?)

/** A merged lambda of one int-like argument; as the key hash setter it sets the node's key hash. */
class IntSetter(@JvmField val kind: Byte) : KeyHashSetter {
    override fun invoke(node: UiNode, value: Any?) { node.keyHash = value as Int }
}

class SaverRestore(@JvmField val displayMode: DisplayModeValue, @JvmField val locale: Locale, @JvmField val kind: Byte)

object SaverFactory {
    @JvmStatic fun listSaver(save: Any?, restore: Any?): StateSaver = StateSaver(save, restore)
}

/**
 * rememberSaveable ignores inputs and saver here, so the value stays when inputs change and is
 * lost with the composition; Compose's version starts over on changed inputs and saves through the
 * saver.
 */
object SaveableState {
    /** rememberSaveable(*inputs, saver, init): init's value, remembered in the next slot. */
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, saver: StateSaver, init: ComposableFunction, composer: Composer, changed: Int): Any? =
        composer.remember { init() }
}

/** DatePickerState: the date picked, in UTC millis at midnight, and the date as typed. */
class DatePickerStateHolder(initialSelectedDateMillis: Long?, displayMode: DisplayModeValue) {
    @JvmField val selectedDateMillis = MutableStateBox(initialSelectedDateMillis)
    @JvmField val displayModeState = MutableStateBox<Any?>(displayMode)
    /** The date picked, from its millis. */
    val selectedDate: LocalDate? get() = selectedDateMillis.value?.let { LocalDate.ofEpochDay(Math.floorDiv(it, 86_400_000L)) }
    @JvmField val text = MutableStateBox(selectedDate?.toString() ?: "")
    /** The month whose days the picker shows. */
    @JvmField val displayedMonth = MutableStateBox(YearMonth.from(selectedDate ?: LocalDate.now()))

    fun pick(date: LocalDate?) {
        text.value = date?.toString() ?: text.value
        selectedDateMillis.value = date?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()
        if (date != null) displayedMonth.value = YearMonth.from(date)
    }
}

/** rememberDatePickerState's init: the state of the date and displayed month given. */
class DatePickerStateFactory(@JvmField val selectedDateMillis: Long?, @JvmField val displayedMonthMillis: Long?, @JvmField val selectableDates: DateFilter,
                             @JvmField val displayMode: DisplayModeValue, @JvmField val locale: Locale, @JvmField val kind: Byte) : ComposableFunction {
    /**
     * displayedMonthMillis, selectableDates and locale are dropped, so the shown month starts at
     * the selected date's month or today's; material3 starts at initialDisplayedMonthMillis and
     * lets selectableDates bar dates.
     */
    override fun invoke(): Any? = DatePickerStateHolder(selectedDateMillis, displayMode)
}

object DatePickers {
    /**
     * DatePicker(state): the displayed month, its navigation (the first commit's DatePickerNavContent),
     * its days (a click picks one) and a field of the date; a typed yyyy-MM-dd picks it, anything else picks none.
     */
    @JvmStatic fun datePicker(state: DatePickerStateHolder, modifier: Modifier?, composer: Composer, changed: Int) {
        composer.startRestartGroup(1954906950)
        val month = state.displayedMonth.value
        val selected = state.selectedDate
        val today = LocalDate.now()
        emitNode(composer, modifier ?: Modifier, null) {
            emitNode(composer, Modifier.then(TextElement(month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())))), null) {}
            DatePickerNavContent(action { state.displayedMonth.value = month.minusMonths(1) }, true,
                action { state.displayedMonth.value = month.plusMonths(1) }, true).invoke(composer, 0)
            emitNode(composer, null, PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
                // Every day of the month sits in one row, without the weekday headings, week grid,
                // year list or mode switch of material3's DatePicker.
                for (day in 1..month.lengthOfMonth()) {
                    val date = month.atDay(day)
                    composer.startReplaceGroup(day)
                    emitNode(composer, Modifier.then(ClickableElement(true) { state.pick(date) }), null) {
                        DatePickerNavContent(day.toString(), dayColors, date == today, date == selected).invoke(composer, 0)
                    }
                    composer.end(false)
                }
            }
            emitNode(composer, Modifier.then(FieldElement("Date", state.text.value) { typed ->
                state.text.value = typed
                state.pick(runCatching { LocalDate.parse(typed.trim()) }.getOrNull())
            }), null) {}
        }
        composer.endRestartGroup()
    }

    private val dayColors = PickerColors(ColorValues.BLACK, ColorValues.BLACK, ColorValues.BLACK)
}

object DatePickerDialogs {
    /** DatePickerDialog(onDismissRequest, confirmButton, modifier, dismissButton, shape, colors, properties, content): a dialog of them. */
    @JvmStatic fun dialog(onDismissRequest: ComposableFunction, confirmButton: Function<*>?, modifier: Modifier?, dismissButton: Function<*>?,
                          shape: Any?, colors: Any?, properties: Any?, content: Function<*>?, composer: Composer, changed: Int) {
        composer.startRestartGroup(-36517340)
        // shape, colors and properties go unused here; material3's DatePickerDialog applies them.
        emitNode(composer, (modifier ?: Modifier).then(DialogElement(onDismissRequest)), null) {
            composeSlot(composer, -36517339, content, ColumnScopeInstance)
            emitNode(composer, null, PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
                composeSlot(composer, -36517338, dismissButton, RowScopeInstance)
                composeSlot(composer, -36517337, confirmButton, RowScopeInstance)
            }
        }
        composer.endRestartGroup()
    }
}

// The animation state the form's float-state helpers build

/** AnimationVector1D under its other name. */
class VelocityVector(@JvmField var value: Float) : ValueVector() {
    override fun reset() { value = 0f }
    override val size: Int get() = 1
    /**
     * Any index reads this one value, and set writes it for any index; Compose's AnimationVector1D
     * gives 0f for an index other than 0 and ignores writes to one.
     */
    override fun get(index: Int): Float = value
    override fun set(index: Int, value: Float) { this.value = value }
}

/** A TwoWayConverter between a value and its animation vector (made of a Converter and its kind). */
open class ValueConverter(@JvmField val source: Converter? = null, @JvmField val kind: Byte = 0) {
    /**
     * Only the to-vector half exists; Compose's TwoWayConverter also converts back from the
     * vector.
     */
    @JvmField val toVector: (Any?) -> Any? = { VelocityVector((it as Number).toFloat()) }
}

object VectorConverters {
    @JvmField val FLOAT: ValueConverter = ValueConverter()
}

/** AnimationState: the value as state, its velocity, the frame times and whether it runs. */
class AnimatedValueState<T, V : AnimationScheme>(@JvmField val converter: ValueConverter, value: T, @JvmField var velocityVector: V,
                                                 @JvmField var lastFrameTimeNanos: Long, @JvmField var finishedTimeNanos: Long, @JvmField var running: Boolean) {
    @JvmField val valueState = MutableStateBox(value)

    // The same under the names AnimationRunner reads.
    val typeConverter: ValueConverter get() = converter
    var lastFrameTime: Long
        get() = lastFrameTimeNanos
        set(value) { lastFrameTimeNanos = value }
    var finishedTime: Long
        get() = finishedTimeNanos
        set(value) { finishedTimeNanos = value }
    var isRunning: Boolean
        get() = running
        set(value) { running = value }
}
