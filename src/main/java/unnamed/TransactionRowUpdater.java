/*
 * Redraws one transaction row. It calls SignedAmountLayout.TransactionRow again with the captured
 * receipt, modifier, showDate flag, click handler and both int arguments, so each call repeats the
 * first one.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes SignedAmountLayout.TransactionRow with the same arguments. */
public final class TransactionRowUpdater implements ContinuationBlock {
    public final ReceiptEntry receipt;
    public final Modifier modifier;
    public final boolean showDate;
    public final ComposableFunction onClick;
    public final int flags;
    public final int override;

    public TransactionRowUpdater(ReceiptEntry receipt, Modifier modifier, boolean showDate, ComposableFunction onClick, int flags, int override) {
        this.receipt = receipt;
        this.modifier = modifier;
        this.showDate = showDate;
        this.onClick = onClick;
        this.flags = flags;
        this.override = override;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // flags is passed with its lowest bit set and override unchanged; the force argument is
        // not used.
        SignedAmountLayout.TransactionRow(receipt, modifier, showDate, onClick, (Composer) composer, flags | 1, override);
        return Unit.INSTANCE;
    }
}
