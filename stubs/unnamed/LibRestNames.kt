// Stand-in: the small library names that the last pending files (DatePickerIcons, ValueWrappers,
// FocusHelper, ParagraphIntrinsicInfo, SetSelectionCommand, ...) call: Compose's icon factory,
// value wrappers, focus view, paragraph intrinsics, text editing buffer. Called members only.
package unnamed

import android.graphics.Rect

/** An icon factory of a numbered kind (DatePickerIcons). */
class IndexedFactory(@JvmField val kind: Byte)

/** The value wrappers' flags, a flagged value and the values that pass unwrapped. */
class ValueFlags(@JvmField val kind: Byte)
class FlaggedValue(@JvmField val value: Value, @JvmField val flags: ValueFlags) : Value
interface SealedValue : Value

/** A view that takes focus in a direction itself. */
interface CustomFocusView {
    fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean
}

/** Compose's focus direction as a key (1 next, 2 previous, 3 left, 4 right, 5 up, 6 down). */
class FocusDirectionKey(@JvmField val value: Int)

/** A paragraph's intrinsic measures. */
interface Intrinsics

object StringBuilderUtil {
    @JvmStatic fun appendAndToString(builder: StringBuilder, value: Int, end: String): String = builder.append(value).append(end).toString()
}

/** The text being edited and its selection; edit commands apply to it. */
class EditingBuffer(@JvmField var text: CharSequence) {
    @JvmField var selectionStart = 0
    @JvmField var selectionEnd = 0

    fun setSelection(start: Int, end: Int) {
        selectionStart = start
        selectionEnd = end
    }
}

interface EditCommand {
    fun apply(buffer: EditingBuffer)
}
