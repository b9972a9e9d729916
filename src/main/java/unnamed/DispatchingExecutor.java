/*
 * Runs Executor commands through an ExecutionContext. execute asks DispatchHelper whether dispatch
 * is needed under EmptyCoroutineContext, then either passes the command to DispatchHelper.dispatch
 * or runs it at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final ExecutionContext context;

    public DispatchingExecutor(ExecutionContext context) {
        this.context = context;
    }

    @Override
    public final void execute(Runnable command) {
        kotlin.coroutines.EmptyCoroutineContext dispatcher = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        ExecutionContext ctx = context;
        if (DispatchHelper.isDispatchNeeded(ctx, dispatcher)) {
            DispatchHelper.dispatch(ctx, dispatcher, command);
        } else {
            command.run();
        }
    }

    @Override
    public final String toString() {
        // Delegates to the context, so the executor prints as the context it wraps.
        return context.toString();
    }
}
