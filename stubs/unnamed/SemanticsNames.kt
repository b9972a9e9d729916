// Stand-in: Compose's semantics setters under the names the merged Predicate DbActionFunction
// gives them: the receiver, its keys and the setters. Nothing reads the values here.
package unnamed

/** SemanticsPropertyReceiver: set stores a property under its key. */
interface SqlBinder {
    fun set(key: ColumnRef, value: Any?)
}

/** A SemanticsPropertyKey: its name. */
class ColumnRef(@JvmField val name: String)

/** The keys set directly: a string property and the text (a list of AnnotatedText). */
object DbColumns {
    @JvmField val STRING_VALUE = ColumnRef("StringValue")
    @JvmField val LIST_VALUE = ColumnRef("Text")
}

/** The setters of the other properties; COLUMN_REFS is their delegate table, which the setters read nothing from. */
object DbHelpers {
    private val INDEX = ColumnRef("Index")
    private val TEXT = ColumnRef("Description")
    private val STATE = ColumnRef("State")
    @JvmField val COLUMN_REFS: Array<ColumnRef> = arrayOf(INDEX, TEXT, STATE)

    @JvmStatic fun setIndex(receiver: SqlBinder, value: Int) = receiver.set(INDEX, value)
    @JvmStatic fun setText(receiver: SqlBinder, text: String) = receiver.set(TEXT, text)
    @JvmStatic fun setState(receiver: SqlBinder, value: Int) = receiver.set(STATE, value)
}
