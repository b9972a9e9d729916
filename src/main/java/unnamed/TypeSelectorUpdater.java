/*
 * Replays one TransactionTypeSelector call. The constructor freezes the selection, handler,
 * modifier, transfer switch and flags in final fields. Each invoke casts its first argument to a
 * Composer and makes the call again with those values.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes TransactionFormKt.TransactionTypeSelector with the same arguments. */
public final class TypeSelectorUpdater implements ContinuationBlock {
    public final TransactionType selected;
    public final ChangeHandler onSelect;
    public final Modifier modifier;
    public final boolean allowTransfer;
    public final int flags;

    public TypeSelectorUpdater(TransactionType selected, ChangeHandler onSelect, Modifier modifier, boolean allowTransfer, int flags) {
        this.selected = selected;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.allowTransfer = allowTransfer;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Bit 0 is set on the saved flags for every replay, while the other bits stay as the first
        // call passed them.
        TransactionFormKt.TransactionTypeSelector(selected, onSelect, modifier, allowTransfer, (Composer) composer, flags | 1);
        return Unit.INSTANCE;
    }
}
