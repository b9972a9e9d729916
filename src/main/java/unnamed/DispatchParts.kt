package unnamed

// The parts DispatchAction's kinds 1 and 2 name: a budget's save and the recurring list's item
// lambdas. Nothing in the build makes those kinds yet, so they stop with an error until it does.

/** The budgets' store, which a budget's save writes to. */
interface BudgetStore

/** Saves a budget amount for a row and month (DispatchAction kind 1). */
class BudgetSaveJob(@JvmField val amount: Long?, @JvmField val store: BudgetStore, @JvmField val row: BudgetRow, @JvmField val month: String,
                    @JvmField val currency: String, @JvmField val uiState: MutableStateBox<*>, continuation: Any?) : ContinuationBlock {
    override fun invoke(scope: Any?, continuation: Any?): Any? = throw UnsupportedOperationException("the budget store is not in the build yet")
}

/** The recurring list's item key, indexed key and content type (DispatchAction kind 2). */
class KeyLambda(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = throw UnsupportedOperationException("the recurring list is not in the build yet")
}
class IndexedKeyLambda(@JvmField val key: KeyLambda, @JvmField val items: List<*>, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = key(items[index as Int])
}
class ContentTypeLambda(@JvmField val items: List<*>, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
class ProgramItemContent(@JvmField val programs: List<*>, @JvmField val expandState: MutableStateBox<*>, @JvmField val title: String,
                         @JvmField val titleState: MutableStateBox<*>, @JvmField val categoryMap: Map<*, *>, @JvmField val updatesState: MutableStateBox<*>)
