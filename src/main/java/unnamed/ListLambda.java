/*
 * Invoking it with a composer passes the six stored arguments back to
 * BudgetScreenUtil.showCategoryList unchanged, so the fields must hold exactly what the first call
 * got.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

/** Recomposes BudgetScreenUtil.showCategoryList with the same arguments. */
public final class ListLambda implements ContinuationBlock {
    public final List suggestions;
    public final String currencyCode;
    public final String month;
    public final Map currentBudgets;
    public final ComposableFunction onDismiss;
    public final Predicate onConfirm;
    public final int changed;

    public ListLambda(List suggestions, String currencyCode, String month, Map currentBudgets, ComposableFunction onDismiss, Predicate onConfirm, int changed) {
        this.suggestions = suggestions;
        this.currencyCode = currencyCode;
        this.month = month;
        this.currentBudgets = currentBudgets;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // changed | 1 sets the lowest flag bit, so a stored 6 is passed as 7.
        BudgetScreenUtil.showCategoryList(suggestions, currencyCode, month, currentBudgets, onDismiss, onConfirm, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
