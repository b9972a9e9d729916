/*
 * Carries one continueCall run across a suspension: the fields hold the values continueCall keeps
 * between its steps. invokeSuspend re-enters continueCall with this object, so that method finds
 * everything here rather than in its arguments.
 */
package unnamed;

// Continuation state for CallOwner.continueCall.
public final class ContinueCallContinuation extends BaseTask {
    public final CallOwner owner;
    public Object[] arguments;
    public int resultState;
    public Object result;
    public PendingCall pendingCall;

    public int index;
    public int label;

    public ContinueCallContinuation(CallOwner owner, BaseTask completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Set the outcome and the top bit of resultState first, because continueCall reads its
        // state only from this object.
        this.result = outcome;
        this.resultState |= Integer.MIN_VALUE;
        // Whatever continueCall returns goes straight back to the caller unchanged.
        return owner.continueCall(null, this);
    }
}
