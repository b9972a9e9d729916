/*
 * Resumes ContinuationOwner.continueWith: invokeSuspend stores the outcome, sets the top bit of
 * resultState with Integer.MIN_VALUE, and calls continueWith with two nulls and this object.
 */
package unnamed;

// Continuation state for ContinuationOwner.continueWith.
public final class SuspendAwaitContinuation extends BaseTask {
    public final ContinuationOwner owner;
    public int resultState;
    public Object result;
    public PendingTaskRef pendingTask;
    public PendingState pendingState;

    public SuspendAwaitContinuation(ContinuationOwner owner, BaseTask completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        resultState |= Integer.MIN_VALUE;
        return owner.continueWith(null, null, this);
    }
}
