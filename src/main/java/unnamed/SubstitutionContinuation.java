/*
 * Resumption state for ReceiptSync.deleteMarkedReceipts: t stores the result, sets the top bit of
 * label, and re-enters that method with null for its first two arguments and this object last.
 */
package unnamed;

public final class SubstitutionContinuation extends BaseTask {
    public final ReceiptSync owner;
    public Object result;
    public int label;
    public ParsedReceipt state;
    public String firstArg;
    public String secondArg;

    public SubstitutionContinuation(ReceiptSync receiptSync, BaseTask continuation) {
        super(continuation);
        this.owner = receiptSync;
    }

    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteMarkedReceipts(null, null, this);
    }
}
