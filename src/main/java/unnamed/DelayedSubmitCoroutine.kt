/*
 * Calls the item's page loader with index and the importer's current count, and passes what it
 * returns to target.
 */
package unnamed

suspend fun delayedSubmitCoroutine(
    target: ResultTarget, item: ImportState, index: Int, importer: Importer
) {
    val delay = importer.counter
    val count = (delay.count() as Number).toInt()
    target.accept(
        (
                (
                        item.loader.value as PageLoader)
                        .load(index, count)
                )
    )
}
