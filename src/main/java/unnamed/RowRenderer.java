/*
 * Renders one of three small composables, picked by kind, with value cast to what that kind needs:
 * a Frequency for 26, a BudgetRow for 3 and a ParseResult for 13.
 */
package unnamed;

import kotlin.Unit;

/**
 * Composable content lambdas, one class with a kind. Kind 26 is a frequency chip's label; kind 13
 * runs the import's preview row again with its arguments; kind 3 is the budget dialog's title, the
 * row's category.
 */
public final class RowRenderer implements ContinuationBlock {
    public final Object value;
    public final int changed;
    public final byte kind;

    public RowRenderer(Object value, byte kind) {
        // Leaves changed at 0; only kind 13 reads it.
        this(value, 0, kind);
    }

    public RowRenderer(Object value, int changed, byte kind) {
        this.value = value;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        switch (this.kind) {
            case 26: {
                String label = UiFormatter.recurringFrequencyLabel((Frequency) this.value, c);
                TextComposable.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 3: {
                BudgetRow row = (BudgetRow) this.value;
                // The label is built from builtinKey and the row's own name together, through
                // resolveCategoryLabel.
                String label = UiFormatter.resolveCategoryLabel(row.builtinKey, row.name, c);
                TextComposable.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 13: {
                BankImportComposables.TransactionRow((ParseResult) this.value, (Composer) c, RecomposeFlags.updated(this.changed | 1));
                return Unit.INSTANCE;
            }
            default:
                // Any kind other than 26, 3 and 13 throws, as does a value of the wrong type at
                // its cast.
                throw new IllegalArgumentException("RowRenderer kind " + this.kind);
        }
    }
}
