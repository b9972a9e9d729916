/*
 * Holds the arguments of one SignedAmountLayout.ProgressBar call, so the composition can run it
 * again with the composer it passes in.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes SignedAmountLayout.ProgressBar with the same arguments. */
public final class ProgressBarUpdater implements ContinuationBlock {
    public final long value;
    public final long total;
    public final long color;
    public final int flags;

    public ProgressBarUpdater(long value, long total, long color, int flags) {
        this.value = value;
        this.total = total;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // force is not read; flags always goes out with its lowest bit set.
        SignedAmountLayout.ProgressBar(value, total, color, (Composer) composer, flags | 1);
        return Unit.INSTANCE;
    }
}
