// Stand-in: wraps a continuation of the coroutine runtime as the sf0 that BitmapProcessingJob's
// base (pb3) and its invoke (g) take; the wrapper passes everything on to it.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class DocSuspend {
    private DocSuspend() {
    }

    /** The continuation as an sf0. */
    public static sf0 of(Continuation continuation) {
        if (continuation == null || continuation instanceof sf0) {
            return (sf0) continuation;
        }
        return new sf0() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
