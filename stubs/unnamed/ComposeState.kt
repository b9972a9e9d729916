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

// The policies under the short names of the holders that keep them.
object g75 {
    @JvmField val p0 = EqualityPolicy.NEVER_EQUAL
    // The node setters under their short names.
    @JvmField val c0 = ComposeSetters.SET_MODIFIER
    @JvmField val d0 = ComposeSetters.SET_LOCALS
    @JvmField val e0 = ComposeSetters.SET_MEASURE_POLICY
    @JvmField val f0 = ComposeSetters.SET_KEY_HASH
}
object v15 {
    @JvmField val I0 = EqualityPolicy.STRUCTURAL
    // Alignment.Start, CenterVertically and Top under their short names.
    @JvmField val g0 = LayoutTag("Start")
    @JvmField val e0 = LayoutTag("CenterVertically")
    @JvmField val d0 = LayoutTag("Top")
}
object i91 { @JvmField val l0 = EqualityPolicy.REFERENTIAL }

/** MutableState under its own name: the state the boxes below are. */
interface MutableState<T> : MutableValue<T>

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
