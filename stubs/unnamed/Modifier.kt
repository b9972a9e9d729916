// Stand-in for Compose UI's Modifier under its invented name: a chain of elements.
package unnamed

interface Modifier {
    infix fun then(other: Modifier): Modifier = if (other === Companion) this else CombinedModifier(this, other)

    companion object : Modifier {
        override fun then(other: Modifier): Modifier = other
    }
}

class CombinedModifier(@JvmField val outer: Modifier, @JvmField val inner: Modifier) : Modifier

/** A modifier element that carries a logger. */
class LoggerElement(@JvmField val logger: Logger) : Modifier
