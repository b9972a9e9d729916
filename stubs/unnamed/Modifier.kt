// Stand-in for Compose UI's Modifier under its invented names (Modifier, Modifier, UiModifier): a chain
// of elements. The empty modifier is Modifier.Companion, also FillTag and EmptyModifier.
package unnamed

interface Modifier {
    infix fun then(other: Modifier): Modifier = if (other === Modifier || other is EmptyModifier) this else CombinedModifier(this, other)

    /** The elements of the chain, outermost first. */
    fun elements(): List<Modifier> = listOf(this)

    companion object : Modifier {
        override fun then(other: Modifier): Modifier = other
        override fun elements(): List<Modifier> = emptyList()
    }
}

class CombinedModifier(@JvmField val outer: Modifier, @JvmField val inner: Modifier) : ModifierChain {
    override fun elements(): List<Modifier> = outer.elements() + inner.elements()
}

/** The empty modifier under its other names, EmptyModifier and FillTag. */
open class EmptyModifier : Modifier {
    override fun then(other: Modifier): Modifier = other
    override fun elements(): List<Modifier> = emptyList()

    companion object {
        @JvmField val INSTANCE = EmptyModifier()
    }
}

object FillTag : EmptyModifier() {
    @JvmField val fillTag: FillTag = this
}

/** A modifier element that carries a logger. */
class LoggerElement(@JvmField val logger: Logger) : Modifier
