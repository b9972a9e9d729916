package unnamed;

import kotlin.Unit;

/** Recomposes BudgetScreenUtil.showCurrencyAmount with the same arguments. */
public final class AmountLambda implements ContinuationBlock {
    public final String title;
    public final long amount;
    public final String currencyCode;
    public final ComposableFunction onDismiss;
    public final Predicate onConfirm;
    public final int changed;

    public AmountLambda(String title, long amount, String currencyCode, ComposableFunction onDismiss, Predicate onConfirm, int changed) {
        this.title = title;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        BudgetScreenUtil.showCurrencyAmount(title, amount, currencyCode, onDismiss, onConfirm, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
