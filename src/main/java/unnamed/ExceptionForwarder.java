package unnamed;

/**
 * Passes each throwable given to n unchanged to the callback. m always reports false.
 */
public final class ExceptionForwarder extends CallbackBase {
    public final r61 callback;

    public ExceptionForwarder(r61 callback) {
        super();
        this.callback = callback;
    }

    public final boolean m() {
        return false;
    }

    public final void n(Throwable th) {
        this.callback.i(th);
    }
}
