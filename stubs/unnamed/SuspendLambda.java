// Stand-in: Kotlin's SuspendLambda under the short names the recovered suspend blocks use:
// r is create, t is invokeSuspend. Written in Java, since Kotlin keeps the base class internal.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation r(Continuation completion, Object value);

    public abstract Object t(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return r(completion, value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return t(result);
    }
}
