package unnamed;

import kotlin.Unit;

/**
 * The budget dialog's parts, one class with a kind: kind 6 its save button, which hands the
 * amount typed (none when the field is empty) to onConfirm; kind 7 its text, the month and the
 * amount field; kind 8 recomposes BudgetScreenUtil.showBudgetStatus with the same arguments.
 */
public final class ActionBlock implements ContinuationBlock {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final byte kind;

    public ActionBlock(Object first, Object second, Object third, byte kind) {
        this(first, second, third, 0, kind);
    }

    public ActionBlock(Object first, Object second, Object third, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        Composer c = (Composer) composer;
        switch (kind) {
            case 6: {
                Predicate onConfirm = (Predicate) first;
                String text = (String) ((MutableStateBox) second).getValue();
                String currencyCode = (String) third;
                Long amount = CurrencyFormatter.parseCurrency(text, currencyCode);
                Buttons.text(ComposeHelpersKt.action(() -> onConfirm.invoke(amount)), null, TransactionFormKt.hasInputError(text, currencyCode), null, null, null,
                        new ButtonLabelContent(Strings.get(com.hermansenlabs.saldo.R.string.action_save, c), (byte) 0), c, 0, 0);
                return Unit.INSTANCE;
            }
            case 7: {
                MutableStateBox text = (MutableStateBox) third;
                TextComposable.text(UiFormatter.formatMonthName((String) first, c, 2), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                BudgetComposables.amountField(text, TransactionFormKt.hasInputError((String) text.getValue(), (String) second), c);
                return Unit.INSTANCE;
            }
            default:
                BudgetScreenUtil.showBudgetStatus((BudgetRow) first, (String) second, (ComposableFunction) third, c, changed | 1);
                return Unit.INSTANCE;
        }
    }
}
