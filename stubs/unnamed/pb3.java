// Stand-in: Kotlin's SuspendLambda under the short name BitmapProcessingJob extends: r is create,
// t is invokeSuspend, and the runtime's continuations come wrapped as sf0 (see DocSuspend).
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class pb3 extends kotlin.coroutines.jvm.internal.SuspendLambda implements sf0 {
    public pb3(int arity, sf0 completion) {
        super(arity, completion);
    }

    public abstract sf0 r(sf0 completion, Object value);

    public abstract Object t(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return r(DocSuspend.of(completion), value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return t(result);
    }
}
