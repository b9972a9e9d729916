/*
 * Holds the arguments of one SignedAmountText call, so the composer can run it again with the same
 * values when that scope recomposes.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes SignedAmountLayout.SignedAmountText with the same arguments. */
public final class SignedAmountTextUpdater implements ContinuationBlock {
    public final long value;
    public final String currency;
    public final Modifier modifier;
    public final TextStyle style;
    public final boolean withCurrency;
    public final boolean useSemantic;
    public final int flags;
    public final int override;

    public SignedAmountTextUpdater(long value, String currency, Modifier modifier, TextStyle style, boolean withCurrency, boolean useSemantic, int flags, int override) {
        this.value = value;
        this.currency = currency;
        this.modifier = modifier;
        this.style = style;
        this.withCurrency = withCurrency;
        this.useSemantic = useSemantic;
        this.flags = flags;
        this.override = override;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // flags is passed with its lowest bit set, so 6 becomes 7. The force argument is not read.
        SignedAmountLayout.SignedAmountText(value, currency, modifier, style, withCurrency, useSemantic, (Composer) composer, flags | 1, override);
        return Unit.INSTANCE;
    }
}
