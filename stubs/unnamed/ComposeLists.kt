// Stand-in for Compose foundation's lazy lists under the names the list lambdas call: LazyColumn
// (LazyListHelper, LazyListLayout), LazyListScope (LazyGridDragHandler, ListScope, which is also
// the item scope) and the adapters items(list, key, contentType) makes. Nothing is virtualized:
// the content adds its items, then every item composes in order in a column node, each in a
// group of its key.
package unnamed

/** LazyListScope and LazyItemScope: what a list's content adds items to. */
interface ListScope {
    /** items(count, key, contentType) { index -> itemContent } */
    fun items(count: Int, key: ((Any?) -> Any?)?, contentType: ((Any?) -> Any?)?, itemContent: Any?)
}

/** The scope a LazyColumn's content fills; it keeps the items in order. */
class LazyGridDragHandler : ListBuilderScope {
    /** An item: its key, its content, and its index for items(count) (-1 for a single item). */
    internal class Item(val key: Any?, val content: Any?, val index: Int)

    internal val items = ArrayList<Item>()

    /** item(key, contentType) { content } */
    fun item(key: Any?, contentType: Any?, content: Any?) {
        items.add(Item(key, content, -1))
    }

    override fun items(count: Int, key: ((Any?) -> Any?)?, contentType: ((Any?) -> Any?)?, itemContent: Any?) {
        for (index in 0 until count) items.add(Item(key?.invoke(index), itemContent, index))
    }

    companion object {
        /** item(key, content) with its defaults mask: contentType is left out. */
        @JvmStatic fun item(scope: LazyGridDragHandler, key: Any?, content: Any?, defaults: Int) = scope.item(key, null, content)
    }
}

object LazyListHelper {
    /**
     * LazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment,
     * flingBehavior, userScrollEnabled, overscroll, content): content fills the scope, then each
     * item composes. A single item's content gets the scope; items(count)'s gets the scope and
     * its index.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun lazyColumn(modifier: Modifier?, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?,
                              flingBehavior: Any?, userScrollEnabled: Boolean, overscroll: Any?, content: (Any?) -> Any?,
                              composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1528411396)
        val scope = LazyGridDragHandler()
        content(scope)
        // state, contentPadding, flingBehavior, userScrollEnabled and overscroll are never read.
        // So contentPadding adds no space around the items and state sees no scroll, unlike
        // LazyColumn, which pads its items by contentPadding and reports its scroll position
        // through state.
        val policy = ColumnMeasurePolicy(verticalArrangement as? VerticalArrangement ?: Arrangements.COLUMN_DEFAULT,
            horizontalAlignment as? HorizontalAlignment ?: Alignments.COLUMN_HORIZONTAL)
        emitNode(composer, modifier, policy) {
            for (item in scope.items) {
                composer.startMovableGroup(-1528411395, item.key)
                if (item.index < 0) {
                    composeSlot(composer, -1528411394, item.content, scope)
                } else {
                    val block = (item.content as? ComposableLambda)?.block ?: item.content
                    composer.startReplaceGroup(-1528411393)
                    (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope, item.index, composer, 0)
                    composer.end(false)
                }
                composer.endMovableGroup()
            }
        }
        composer.endRestartGroup()
    }
}

/** LazyColumn under the name the forms call. */
object LazyListLayout {
    @JvmStatic fun lazyColumn(modifier: Modifier?, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?,
                              flingBehavior: Any?, userScrollEnabled: Boolean, overscroll: Any?, content: (Any?) -> Any?,
                              composer: Composer, changed: Int, defaults: Int) =
        LazyListHelper.lazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior,
            userScrollEnabled, overscroll, content, composer, changed, defaults)
}

/** items(list, key): the key of the item at an index, by the caller's key function. */
class ItemKeyLambda(@JvmField val key: (Any?) -> Any?, @JvmField val items: List<*>, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = key(items[arg as Int])
}

/** items(list): the content type of the item at an index; the lists give none. */
class ItemTypeLambda(@JvmField val items: List<*>, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = null
}
