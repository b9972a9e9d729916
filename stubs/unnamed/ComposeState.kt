// Stand-in for Compose's state objects under their invented names: State (AnimatedValue),
// MutableState (MutableValue, MutableStateBox, y43). A write that changes the value recomposes.
package unnamed

interface AnimatedValue<out T> {
    val value: T
}

interface MutableValue<T> : AnimatedValue<T> {
    override var value: T
}

/** SnapshotMutableState under its short name: a() is the policy its writes are compared with. */
interface y43 {
    val value: Any?
    fun a(): Any?
}

/** The policies a state compares writes with. */
enum class EqualityPolicy : MutationPolicy { NEVER_EQUAL, STRUCTURAL, REFERENTIAL }

// Alignment.Start, CenterVertically and Top under their short names.
object v15 {
    @JvmField val g0 = LayoutTag("Start")
    @JvmField val e0 = LayoutTag("CenterVertically")
    @JvmField val d0 = LayoutTag("Top")
}

/** MutableState under its own name: the state the boxes below are. */
interface MutableState<T> : MutableValue<T>

/**
 * Writes apply at once, outside any snapshot; Compose keeps a write made in a mutable snapshot
 * unseen by others until that snapshot applies.
 */
open class MutableStateBox<T>(initial: T) : MutableState<T>, SnapshotBackedState, ValueHolder, o63 {
    private var current: T = initial

    override var value: T
        get() = current
        set(value) {
            if (value == current) return
            current = value
            Recomposer.invalidate()
        }

    /** A write equal to the value changes nothing. */
    override fun a(): Any? = EqualityPolicy.STRUCTURAL

    override fun get(): Any? = value

    override fun toString() = "State($current)"
}
