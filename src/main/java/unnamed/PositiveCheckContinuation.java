/*
 * Suspend lambda that tests whether an int is above zero and returns a Boolean without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PositiveCheckContinuation extends SuspendLambda implements ContinuationBlock {
    /**
     * Holds the int argument itself, not a resume step.
     */
    public int label;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        // Each call builds a fresh instance through create, so calls never share label; an
        // argument of 3 gives true, while 0 or -1 gives false.
        return ((PositiveCheckContinuation) create((Continuation) obj2, intValue)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        PositiveCheckContinuation positiveCheckContinuation = new PositiveCheckContinuation(2, continuation);
        positiveCheckContinuation.label = ((Number) obj).intValue();
        return positiveCheckContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EvaluationListenerAdapter0.throwOnFailure(obj);
        return Boolean.valueOf(this.label > 0);
    }

    public PositiveCheckContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }
}
