// Other names of stand-ins already in stubs/, as the budget screen, the budget list, ScreenLambda and
// DispatchLambda write them: each one forwards to (or is implemented by) the stand-in that does the work.
package unnamed

/** DisposableEffectScope under its other name; the scope implements it. */
interface EffectScope

/** LazyListScope under the name the budget list gives it; LazyGridDragHandler implements it. */
interface ListBuilderScope : ListScope {
    fun addItems(count: Int, key: ((Any?) -> Any?)?, contentType: ((Any?) -> Any?)?, itemContent: Any?) =
        items(count, key, contentType, itemContent)

    companion object {
        @JvmStatic fun addItem(scope: ListBuilderScope, key: Any?, content: Any?, defaults: Int) =
            LazyGridDragHandler.item(scope as LazyGridDragHandler, key, content, defaults)
    }
}

/** Kotlin's toList under another helper name. */
object ListHelper {
    @JvmStatic fun toList(items: Iterable<*>): List<Any?> = IndexChecks.toList(items)
}

/** Kotlin's EmptySet under its own name. */
object EmptySet {
    @JvmField val INSTANCE: EmptySetSingleton = EmptySetSingleton
}
