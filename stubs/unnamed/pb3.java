// Stand-in: Kotlin's SuspendLambda under the short name BitmapProcessingJob extends: r is create,
// t is invokeSuspend, and the runtime's continuations come wrapped as sf0 (see DocSuspend).
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class pb3 extends kotlin.coroutines.jvm.internal.SuspendLambda implements sf0, kotlin.jvm.functions.Function2<Object, Object, Object> {
    public pb3(int arity, sf0 completion) {
        super(arity, completion);
    }

    public abstract sf0 r(sf0 completion, Object value);

    public abstract Object t(Object result);

    /** g, the block's invoke, whose continuation comes wrapped as an sf0. */
    public abstract Object g(Object first, Object second);

    @Override
    public Object invoke(Object first, Object second) {
        return g(first, DocSuspend.of((Continuation) second));
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return r(DocSuspend.of(completion), value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return t(result);
    }
}
