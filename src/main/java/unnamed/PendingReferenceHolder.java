/*
 * Pairs an mf2 source with an AtomicReference that starts out null, giving callers a slot they can
 * swap atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingReferenceHolder {
    public final mf2 source;
    public final AtomicReference pendingReference;

    public PendingReferenceHolder(mf2 source) {
        this.source = source;
        this.pendingReference = new AtomicReference(null);
    }
}
