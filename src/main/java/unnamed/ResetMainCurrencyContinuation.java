/*
 * Resume state for the repository's suspending resetMainCurrency call: invokeSuspend stores the
 * result, sets the label's top bit, and re-enters resetMainCurrency with this continuation.
 */
package unnamed;

public final class ResetMainCurrencyContinuation extends BaseTask {
    public String code;
    public Object result;
    public int label;
    public final FinanceRepository repository;

    public ResetMainCurrencyContinuation(FinanceRepository repository, BaseTask completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object first) {
        this.result = first;
        this.label |= Integer.MIN_VALUE;
        return this.repository.resetMainCurrency(null, this);
    }
}
