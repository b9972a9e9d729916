/*
 * Passes each Throwable given to n straight to the wrapped Function1, and m always returns false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ExceptionForwarder extends CallbackBase {
    public final Function1 callback;

    public ExceptionForwarder(Function1 callback) {
        super();
        this.callback = callback;
    }

    public final boolean m() {
        return false;
    }

    public final void n(Throwable th) {
        this.callback.invoke(th);
    }
}
