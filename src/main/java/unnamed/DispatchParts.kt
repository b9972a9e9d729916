/*
 * Holds the data and callbacks behind two DispatchAction kinds. BudgetSaveJob captures one budget
 * edit and writes it when invoked, and the lambda classes and ProgramItemContent hold the list,
 * key and state references for the recurring list.
 */
package unnamed

// The parts DispatchAction's kinds 1 and 2 name: a budget's save and the recurring list's item
// lambdas. Kind 1 saves as the budget screen does; no screen of the app makes kind 2.

/** The budgets' store, which a budget's save writes to. */
interface BudgetStore

/** Saves a budget amount for a row and month (DispatchAction kind 1). */
class BudgetSaveJob(@JvmField val amount: Long?, @JvmField val store: BudgetStore, @JvmField val row: BudgetRow, @JvmField val month: String,
                    @JvmField val currency: String, @JvmField val uiState: MutableStateBox<*>, continuation: Any?) : ContinuationBlock {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // store is cast to FinanceRepository, so any other BudgetStore throws ClassCastException
        // here. A null amount is passed on as it is.
        saveBudget(store as FinanceRepository, row.categoryId, amount, month, currency)
        (uiState as MutableStateBox<Any?>).value = null
        return Unit
    }
}

/** The recurring list's item key, indexed key and content type (DispatchAction kind 2). */
class KeyLambda(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = throw UnsupportedOperationException("no screen of the app makes DispatchAction kind 2")
}
class IndexedKeyLambda(@JvmField val key: KeyLambda, @JvmField val items: List<*>, @JvmField val kind: Byte) : (Any?) -> Any? {
    /**
     * index must be an Int within items' bounds. The item at that index is passed to key.
     */
    override fun invoke(index: Any?): Any? = key(items[index as Int])
}
class ContentTypeLambda(@JvmField val items: List<*>, @JvmField val kind: Byte) : (Any?) -> Any? {
    /**
     * Every item gets a null content type, whatever its index.
     */
    override fun invoke(index: Any?): Any? = null
}
class ProgramItemContent(@JvmField val programs: List<*>, @JvmField val expandState: MutableStateBox<*>, @JvmField val title: String,
                         @JvmField val titleState: MutableStateBox<*>, @JvmField val categoryMap: Map<*, *>, @JvmField val updatesState: MutableStateBox<*>)
