package unnamed;

import java.util.List;

import kotlin.Unit;

/** Recomposes TransactionFormKt.AccountItemsSection with the same arguments; kind 0 is its early return's, 1 its end's. */
public final class AccountItemsUpdater implements ContinuationBlock {
    public final List items;
    public final String selectedAccount;
    public final ChangeHandler onSelect;
    public final Modifier modifier;
    public final String label;
    public final int flags;
    public final int override;
    public final byte kind;

    public AccountItemsUpdater(List items, String selectedAccount, ChangeHandler onSelect, Modifier modifier, String label, int flags, int override, byte kind) {
        this.items = items;
        this.selectedAccount = selectedAccount;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.label = label;
        this.flags = flags;
        this.override = override;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        TransactionFormKt.AccountItemsSection(items, selectedAccount, onSelect, modifier, label, (Composer) composer, flags | 1, override);
        return Unit.INSTANCE;
    }
}
