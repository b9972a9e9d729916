// Stand-in: Kotlin's ContinuationImpl (the frame of a suspend function) under the names the
// recovered continuation classes extend, BaseTask and tf0; t is invokeSuspend, and a frame
// overrides one of the two.
package unnamed;

import kotlin.coroutines.Continuation;

abstract class BaseTask extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    BaseTask(Continuation completion) {
        super(completion);
    }

    BaseTask(TaskCallback completion, Request2 context) {
        super(completion, context);
    }

    public Object t(Object result) {
        return invokeSuspend(result);
    }

    /**
     * Kotlin's ContinuationImpl leaves invokeSuspend abstract. Here it is concrete and hands on to
     * t, so a frame may override either one.
     */
    @Override
    protected Object invokeSuspend(Object result) {
        return t(result);
    }

    /** kotlin.Result's box, as a frame returns the finished value of a function that returns a Result (Java can't box kotlin.Result). */
    public static final class Result {
        public final Object value;

        public Result(Object value) {
            this.value = value;
        }
    }
}

abstract class tf0 extends BaseTask {
    tf0(Continuation completion) {
        super(completion);
    }
}
