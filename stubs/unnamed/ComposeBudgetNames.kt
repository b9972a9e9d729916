// Stand-in: the Compose and Kotlin names the budget screen (BudgetScreenUtil, BudgetListContent)
// calls under other names: a composable lambda, PaddingValues, toMap and emptyMap, and the draw
// invalidation of a modifier node. Only the called members are here.
package unnamed

/** A composable lambda under the name the budget list builds its items with. */
class ComposableBlock(key: Int, tracked: Boolean, block: Any?) : ComposableLambda(key, tracked, block)

/** PaddingValues(start, top, end, bottom); the lists take it and lay out nothing. */
class Insets(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

/** Kotlin's toMap of pairs. */
object MapHelper {
    @JvmStatic fun toMap(pairs: Iterable<Pair<*, *>>): Map<Any?, Any?> = pairs.associate { it.first to it.second }
}

/** Kotlin's EmptyMap under its invented name. */
object EmptyMap : Map<Any?, Any?> by emptyMap()

/** requireCoordinator(node, kind): nothing is drawn, so invalidating a node's drawing recomposes. */
object NodeHelper {
    /**
     * Ignores node and kind; Compose's requireCoordinator returns that node's own coordinator of
     * the kind.
     */
    @JvmStatic fun requireCoordinator(node: NodeOwner, kind: Int): Recomposer = Recomposer
}
