package unnamed;

import kotlin.Unit;

/** Recomposes TransactionFormKt.AmountField with the same arguments. */
public final class AmountFieldUpdater implements ContinuationBlock {
    public final String value;
    public final String currency;
    public final ChangeHandler onValueChange;
    public final Modifier modifier;
    public final String label;
    public final boolean isError;
    public final int flags;
    public final int override;

    public AmountFieldUpdater(String value, String currency, ChangeHandler onValueChange, Modifier modifier, String label, boolean isError, int flags, int override) {
        this.value = value;
        this.currency = currency;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.isError = isError;
        this.flags = flags;
        this.override = override;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        TransactionFormKt.AmountField(value, currency, onValueChange, modifier, label, isError, (Composer) composer, flags | 1, override);
        return Unit.INSTANCE;
    }
}
