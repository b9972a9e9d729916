/*
 * Keeps one CurrencySettingRow call's arguments so that the composition can run it again. invoke
 * casts its first argument to the composer and repeats the call with the captured currency,
 * handler, modifier and label.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes TransactionFormKt.CurrencySettingRow with the same arguments. */
public final class CurrencySettingUpdater implements ContinuationBlock {
    public final String currency;
    public final ChangeHandler onCurrencyChange;
    public final Modifier modifier;
    public final String label;
    public final int flags;
    public final int override;

    public CurrencySettingUpdater(String currency, ChangeHandler onCurrencyChange, Modifier modifier, String label, int flags, int override) {
        this.currency = currency;
        this.onCurrencyChange = onCurrencyChange;
        this.modifier = modifier;
        this.label = label;
        this.flags = flags;
        this.override = override;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The second argument is ignored. flags gets its lowest bit ORed in, override is passed
        // unchanged, and the result is always Unit.
        TransactionFormKt.CurrencySettingRow(currency, onCurrencyChange, modifier, label, (Composer) composer, flags | 1, override);
        return Unit.INSTANCE;
    }
}
