/*
 * Resumes SuspendRunner.b by storing the resumed value, marking label and passing itself back in
 * as the third argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendRunnerContinuation extends BaseTask {
    public SuspendRunnerContinuation(Continuation continuation) {
        super(continuation);
    }

    public int label;
    public Object result;

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the lower bits, so a label of 2 becomes Integer.MIN_VALUE +
        // 2.
        this.label |= Integer.MIN_VALUE;
        SuspendRunner.b(null, null, this);
        // This always reports suspension, and whatever SuspendRunner.b returns is discarded.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
