/*
 * Acts as a completion callback that releases its held resource whenever invoked, whatever the
 * throwable, and reports false for isOnCancelling.
 */
package unnamed;

public final class ErrorCallbackHandler extends CallbackBase {
    public final Releasable callback;

    public ErrorCallbackHandler(Releasable callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isOnCancelling() {
        return false;
    }

    @Override
    public final void invoke(Throwable th) {
        callback.release();
    }
}
