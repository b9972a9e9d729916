/*
 * Keeps one DatePickerField call's value, change handler, modifier and flags so that the
 * composition can repeat it. invoke casts its first argument to the composer, ignores the second,
 * passes the flags with the lowest bit ORed in and returns Unit.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes TransactionFormKt.DatePickerField with the same arguments. */
public final class DatePickerUpdater implements ContinuationBlock {
    public final String value;
    public final ChangeHandler onValueChange;
    public final Modifier modifier;
    public final int flags;

    public DatePickerUpdater(String value, ChangeHandler onValueChange, Modifier modifier, int flags) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        TransactionFormKt.DatePickerField(value, onValueChange, modifier, (Composer) composer, flags | 1);
        return Unit.INSTANCE;
    }
}
