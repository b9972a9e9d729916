/*
 * Resume point for LedgerRepository.requestWithAuth. t stores the resumed value in label, sets the
 * sign bit of result, and calls requestWithAuth again with null arguments and this object. The
 * suspended marker is passed through, and any other value is wrapped in a Result.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingLookupContinuation extends BaseTask {
    public SuspendingLookupContinuation(LedgerRepository repository, BaseTask completion) {
        super(completion);
        this.owner = repository;
    }

    public ContinuationBlock callback;
    public int result;
    public String name;
    public Session request;
    public Object label;
    public final LedgerRepository owner;

    @Override
    public final Object t(Object obj) {
        this.label = obj;
        this.result |= Integer.MIN_VALUE;
        Object obj2 = owner.requestWithAuth(null, null, this);
        if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj2;
        }
        return new Result(obj2);
    }
}
