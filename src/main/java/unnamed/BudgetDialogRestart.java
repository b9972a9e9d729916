/*
 * Holds the six values of one showBudgetAmount call. Invoking it casts the first argument to
 * Composer, so it must be called with one; the second argument is ignored, and Unit is always
 * returned.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes BudgetScreenUtil.showBudgetAmount with the same arguments. */
public final class BudgetDialogRestart implements ContinuationBlock {
    public final BudgetRow category;
    public final String currencyCode;
    public final String month;
    public final ComposableFunction onDismiss;
    public final Predicate onConfirm;
    public final int changed;

    public BudgetDialogRestart(BudgetRow category, String currencyCode, String month, ComposableFunction onDismiss, Predicate onConfirm, int changed) {
        this.category = category;
        this.currencyCode = currencyCode;
        this.month = month;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // changed | 1 sets the lowest flag bit on each replay and keeps the other bits as
        // captured.
        BudgetScreenUtil.showBudgetAmount(category, currencyCode, month, onDismiss, onConfirm, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
