// Stand-in for Compose's state objects under their invented names: State (AnimatedValue),
// MutableState (MutableValue, MutableStateBox, u12). A write that changes the value recomposes.
package unnamed

interface AnimatedValue<out T> {
    val value: T
}

interface MutableValue<T> : AnimatedValue<T> {
    override var value: T
}

open class MutableStateBox<T>(initial: T) : MutableValue<T> {
    private var current: T = initial

    override var value: T
        get() = current
        set(value) {
            if (value == current) return
            current = value
            Recomposer.invalidate()
        }

    override fun toString() = "State($current)"
}

/** The mutable state under its short name; the factories make these. */
class u12<T>(initial: T) : MutableStateBox<T>(initial)
