/*
 * Resume point for LedgerRepository.b. t stores the resumed value, sets the sign bit of
 * resultLabel, and calls b again with null arguments and this object. The suspended marker is
 * passed through, and any other return value is wrapped in a Result.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResultContinuation extends BaseTask {
    public ResultContinuation(LedgerRepository client, BaseTask completion) {
        super(completion);
        owner = client;
    }

    public CapturedValue captured;
    public int resultLabel;
    public Object result;
    public final LedgerRepository owner;

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        Object x = owner.b(null, null, this);
        if (x == CoroutineSingletons.COROUTINE_SUSPENDED) return x;
        return new Result(x);
    }
}
