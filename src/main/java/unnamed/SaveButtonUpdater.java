/*
 * Keeps the six arguments of one TransactionFormKt.SaveButtonBar call, so the composition can
 * redraw the bar by calling it again with the composer it supplies.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes TransactionFormKt.SaveButtonBar with the same arguments. */
public final class SaveButtonUpdater implements ContinuationBlock {
    public final ComposableFunction onBack;
    public final ComposableFunction onSave;
    public final boolean canSubmit;
    public final String label;
    public final Modifier modifier;
    public final int flags;

    public SaveButtonUpdater(ComposableFunction onBack, ComposableFunction onSave, boolean canSubmit, String label, Modifier modifier, int flags) {
        this.onBack = onBack;
        this.onSave = onSave;
        this.canSubmit = canSubmit;
        this.label = label;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // force is not read; every rerun passes the stored flags with the lowest bit set, along
        // with the same callbacks, label and modifier as the first call.
        TransactionFormKt.SaveButtonBar(onBack, onSave, canSubmit, label, modifier, (Composer) composer, flags | 1);
        return Unit.INSTANCE;
    }
}
