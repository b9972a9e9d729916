/*
 * Owns a TaskImpl and completes it with a result or an exception. The EventBus constructor also
 * registers a CallbackAdapter, through a FieldHolder pointing at this wrapper, under
 * EventKeys.KEY. trySetException completes the task at most once and reports whether this call did
 * it.
 */
package unnamed;

public final class TaskCompletionWrapper {
    public final TaskImpl task;

    public TaskCompletionWrapper() {
        this.task = new TaskImpl();
    }

    public TaskCompletionWrapper(EventBus bus) {
        this();
        FieldHolder holder = new FieldHolder();
        holder.value = this;
        CallbackAdapter callback = new CallbackAdapter(holder, (byte) 26);
        bus.handlers.register(EventKeys.KEY, callback);
    }

    public final void setException(Exception exception) {
        this.task.setException(exception);
    }

    public final void setResult(Object obj) {
        this.task.setResult(obj);
    }

    public final boolean trySetException(Exception exception) {
        TaskImpl task = this.task;
        Checks.checkNotNull(exception, "Exception must not be null");
        // The check and the set happen together under task.lock, so only the first completion
        // succeeds and any later call returns false.
        synchronized (task.lock) {
            if (task.done) {
                return false;
            }
            task.done = true;
            task.exception = exception;
        }
        // Dispatch runs after the lock is released and only on the call that completed the task.
        task.dispatcher.dispatch(task);
        return true;
    }
}
