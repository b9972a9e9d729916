package unnamed;

import kotlin.Unit;

/** Recomposes SignedAmountLayout.AmountBar with the same arguments. */
public final class AmountBarUpdater implements ContinuationBlock {
    public final long value;
    public final long total;
    public final Modifier modifier;
    public final long color;
    public final int flags;
    public final int override;

    public AmountBarUpdater(long value, long total, Modifier modifier, long color, int flags, int override) {
        this.value = value;
        this.total = total;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
        this.override = override;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        SignedAmountLayout.AmountBar(value, total, modifier, color, (Composer) composer, flags | 1, override);
        return Unit.INSTANCE;
    }
}
