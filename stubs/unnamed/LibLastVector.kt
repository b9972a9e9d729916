// Stand-in: kotlinx-collections-immutable's persistent vector under the names ArrayPersistentList
// (its small, flat vector) extends and returns: the list base, the trie vector of more than 32
// elements and the builder, which hand on to the real package's persistent vector.
package unnamed

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** AbstractPersistentList: every change returns a new list. */
abstract class PersistentListBase : AbstractList<Any?>() {
    abstract fun insertAt(index: Int, element: Any?): PersistentListBase
    abstract fun append(element: Any?): PersistentListBase
    abstract fun appendAll(elements: Collection<*>): PersistentListBase
    abstract fun builder(): VectorBuilder
    abstract fun filter(predicate: ElementPredicate): PersistentListBase
    abstract fun removeAt(index: Int): PersistentListBase
    abstract fun replaceAt(index: Int, element: Any?): PersistentListBase

    /** PersistentVectorBuilder over a list (its root, tail and shift are the list's own). */
    class VectorBuilder(list: PersistentListBase, root: Array<Any?>?, tail: Array<Any?>, shift: Int) {
        private val elements = persistentListOf<Any?>().builder().apply { addAll(list) }
        fun addAll(elements: Collection<*>) = this.elements.addAll(elements)
        fun build(): PersistentListBase = of(elements.build())
    }

    companion object {
        /** Up to 32 elements stay flat; more go into the trie. */
        @JvmStatic fun of(list: PersistentList<Any?>): PersistentListBase = when {
            list.isEmpty() -> ArrayPersistentList.EMPTY
            list.size <= 32 -> ArrayPersistentList(list.toTypedArray())
            else -> ChunkedVector(list)
        }
    }
}

/** removeAll's predicate: true removes the element. */
interface ElementPredicate : (Any?) -> Boolean

/** PersistentVector: the trie's full chunks of 32 under root (rootShift levels above the leaves), the last chunk in tail. */
class ChunkedVector(private val list: PersistentList<Any?>) : PersistentListBase() {
    /**
     * Flattens the trie into a plain persistent list instead of keeping it. For size 70, rootSize
     * is ((69 >> 5) << 5) = 64, so 64 elements are taken from the leaves under root and then the
     * first 6 of tail.
     */
    constructor(root: Array<Any?>, tail: Array<Any?>, size: Int, rootShift: Int) : this(persistentListOf<Any?>().builder().also {
        val rootSize = ((size - 1) shr 5) shl 5
        leaves(root, rootShift, it, rootSize)
        it.addAll(tail.asList().subList(0, size - rootSize))
    }.build())

    override val size get() = list.size
    override fun get(index: Int) = list[index]
    override fun insertAt(index: Int, element: Any?) = of(list.add(index, element))
    override fun append(element: Any?) = of(list.add(element))
    override fun appendAll(elements: Collection<*>) = of(list.addAll(elements))
    override fun builder() = PersistentListBase.VectorBuilder(this, null, arrayOf(), 0)
    override fun filter(predicate: ElementPredicate) = of(list.removeAll { predicate(it) })
    override fun removeAt(index: Int) = of(list.removeAt(index))
    override fun replaceAt(index: Int, element: Any?) = of(list.set(index, element))

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun leaves(node: Array<Any?>, shift: Int, out: MutableList<Any?>, count: Int) {
            if (shift == 0) { out.addAll(node.asList().subList(0, minOf(32, count - out.size))); return }
            for (child in node) if (child != null && out.size < count) leaves(child as Array<Any?>, shift - 5, out, count)
        }
    }
}

/** A list iterator over an array's first size elements, from index. */
class ArrayIterator(items: Array<Any?>, index: Int, size: Int) : ListIterator<Any?> by items.asList().subList(0, size).listIterator(index)
