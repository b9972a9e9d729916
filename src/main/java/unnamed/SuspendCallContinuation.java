/*
 * Continuation object for LedgerRepository.saveTokens that holds the suspended call's outputFlow,
 * started, result and label; each resume sets label's sign bit and calls saveTokens again with
 * null, false and itself.
 */
package unnamed;

public final class SuspendCallContinuation extends BaseTask {
    public final LedgerRepository owner;
    public Session outputFlow;
    public boolean started;
    public Object result;
    public int label;

    public SuspendCallContinuation(LedgerRepository owner, BaseTask completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.saveTokens(null, false, this);
    }
}
