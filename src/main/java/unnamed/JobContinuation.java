/*
 * Resumption state for TransactionImporter.lookupBuiltinMerchantName: t stores the result, sets
 * the top bit of labelState, and re-enters that method with this object.
 */
package unnamed;

public final class JobContinuation extends BaseTask {
    public final TransactionImporter owner;
    public Object result;
    public int labelState;

    public JobContinuation(TransactionImporter transactionImporter, BaseTask continuation) {
        super(continuation);
        this.owner = transactionImporter;
    }

    public final Object t(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.lookupBuiltinMerchantName(null, this);
    }
}
