/*
 * Renders one row of a lazy list. invoke looks up values at the given index, calls the row
 * composable, and wraps the click in ComposeHelpersKt.action. Whether third is set decides the
 * branch first, and kind decides it second. The shorter constructor leaves third null, so only the
 * transaction branch can run for those instances.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The content of a list's items(count), one class with a kind: it gets the item scope, the index,
 * the composer and the change flags. Kind 1 is a transaction of the grouped list: its row, which
 * opens the transaction. With a state (third), the budget list's: kind 0 a budget row, kind 1 a
 * category without one; a click selects the row, which opens its budget.
 */
public final class ItemContentLambda implements Function4<Object, Object, Object, Object, Object> {
    public final List values;
    public final Object second;
    public final MutableStateBox third;
    public final byte kind;

    public ItemContentLambda(List values, Object second, byte kind) {
        this(values, second, null, kind);
    }

    public ItemContentLambda(List values, Object second, MutableStateBox third, byte kind) {
        this.values = values;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        Composer c = (Composer) composer;
        // A non-null third always takes the budget path whatever kind is, so kind 1 here means a
        // category, not a transaction.
        if (this.third != null) {
            Object item = this.values.get((Integer) index);
            CategoryEntity category = this.kind == 1 ? (CategoryEntity) item : null;
            // A category is wrapped as a BudgetRow with 0L and null in the last two fields, so
            // showBudgetStatus needs only one row type.
            BudgetRow row = category == null ? (BudgetRow) item
                    : new BudgetRow(category.id, category.builtinKey, category.name, category.icon, category.color, 0L, null);
            MutableStateBox selected = this.third;
            BudgetScreenUtil.showBudgetStatus(row, (String) this.second, ComposeHelpersKt.action(() -> {
                // The lambda captures the row built for this index, so a click stores that exact
                // BudgetRow in the shared state.
                selected.setValue(row);
                return Unit.INSTANCE;
            }), c, 0);
            return Unit.INSTANCE;
        }
        switch (this.kind) {
            case 1: {
                ReceiptEntry entry = (ReceiptEntry) this.values.get((Integer) index);
                ScreenActions actions = (ScreenActions) this.second;
                // The id is read when the row is composed, so the click passes a fixed String to
                // openTransaction.
                String id = entry.transaction.id;
                SignedAmountLayout.TransactionRow(entry, null, false, ComposeHelpersKt.action(() -> actions.openTransaction.invoke(id)), c, 0, 0);
                return Unit.INSTANCE;
            }
            default:
                // Without third, any kind but 1 fails at once, and the message names the kind.
                throw new IllegalArgumentException("ItemContentLambda kind " + this.kind);
        }
    }
}
