// Stand-in: Kotlin's SuspendLambda under the short names the recovered suspend blocks use:
// r is create, t is invokeSuspend; a block overrides either name. Written in Java, since Kotlin
// keeps the base class internal.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public Continuation r(Continuation completion, Object value) {
        return create(completion, value);
    }

    public Object t(Object result) {
        return invokeSuspend(result);
    }

    /**
     * Unless a block overrides r or this, they call each other; Kotlin's create throws
     * UnsupportedOperationException.
     */
    public Continuation create(Continuation completion, Object value) {
        return r(completion, value);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return r(completion, value);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return t(result);
    }
}
