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

/** ComposeUiNode.Constructor under its other name. */
object UINodeFactory {
    @JvmField val UINodeInfo: ComposeNodeMarker = ComposeNodeMarker.Constructor
}

/** AlertDialog under its other name. */
object ActionPanel {
    @JvmStatic fun show(onDismissRequest: ComposableFunction?, confirmButton: Function<*>?, modifier: Modifier?, dismissButton: Function<*>?,
                        title: Function<*>?, text: Function<*>?, shape: Any?, containerColor: Long, iconContentColor: Long,
                        titleContentColor: Long, textContentColor: Long, properties: Any?, composer: Composer, changed: Int, changed1: Int) =
        DialogLayout.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, containerColor,
            iconContentColor, titleContentColor, textContentColor, properties, composer, changed, changed1)
}

/** TopAppBar under its other name. */
object TopBarLayout {
    @JvmStatic fun show(title: Function<*>?, modifier: Modifier?, navigationIcon: Function<*>?, actions: Function<*>?, expandedHeight: Float,
                        windowInsets: Any?, colors: Any?, composer: Composer, changed: Int, defaults: Int) =
        ImportScaffold.topBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, composer, changed, defaults)
}

/** Kotlin's toList under another helper name. */
object ListHelper {
    @JvmStatic fun toList(items: Iterable<*>): List<Any?> = IndexChecks.toList(items)
}

/** Kotlin's collectionSizeOrDefault under another helper name. */
object CollectionsHelper {
    @JvmStatic fun sizeOrDefault(iterable: Iterable<*>): Int = CollectionsUtil.collectionSizeOrDefault(iterable)
}

/** Kotlin's EmptySet under its own name. */
object EmptySet {
    @JvmField val INSTANCE: EmptySetSingleton = EmptySetSingleton
}
