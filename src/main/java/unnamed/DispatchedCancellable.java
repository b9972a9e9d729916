/*
 * Base for an input that is attached to a Dispatcher and later removed; remove unregisters it and,
 * when it is the dispatcher's current entry, finishes that dispatch.
 */
package unnamed;

public abstract class DispatchedCancellable {
    public Dispatcher dispatcher;
    public boolean registered;

    public void onDispatchChanged(boolean z) {
    }

    public final void remove() {
        Dispatcher dispatcher = this.dispatcher;
        if (dispatcher != null) {
            if (this.registered) {
                dispatcher.removeCallback(this, null);
            }
            DispatcherState dispatcherState = dispatcher.state;
            DispatchLock dispatchLock = dispatcher.lock;
            // Only the current entry with index -1 takes this path: the state is cleared first,
            // then the pending work (or a newly created one) runs, or else the lock target's
            // runnable, and the owner is updated last.
            if (equals(dispatcherState.current) && -1 == dispatcherState.index) {
                PendingDispatch pending = dispatcherState.pending;
                if (pending == null) {
                    pending = dispatcherState.createPending(-1);
                }
                dispatcherState.pending = null;
                dispatcherState.index = 0;
                dispatcherState.current = null;
                if (pending != null) {
                    pending.run();
                } else {
                    ((RunnableHolder) dispatchLock.target).runnable.run();
                }
                dispatcherState.owner.update(null, Priority.INITIAL);
            }
            this.registered = false;
            return;
        }
        FocusHelperFailure.fail("This input is not added to any dispatcher.");
    }
}
