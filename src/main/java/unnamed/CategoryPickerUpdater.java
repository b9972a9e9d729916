/*
 * Captures every argument of one CategoryPicker call so that the composition can run the same call
 * again later; invoke casts its first argument to the composer and replays the call.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

/** Recomposes TransactionFormKt.CategoryPicker with the same arguments. */
public final class CategoryPickerUpdater implements ContinuationBlock {
    public final List suggestions;
    public final List recent;
    public final String selected;
    public final String label;
    public final ChangeHandler onSelect;
    public final ComposableFunction onDismiss;
    public final ComposableFunction action;
    public final int flags;
    public final int override;

    public CategoryPickerUpdater(List suggestions, List recent, String selected, String label, ChangeHandler onSelect, ComposableFunction onDismiss,
                                 ComposableFunction action, int flags, int override) {
        this.suggestions = suggestions;
        this.recent = recent;
        this.selected = selected;
        this.label = label;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.action = action;
        this.flags = flags;
        this.override = override;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The second argument, force, is ignored. Each replay ORs the lowest bit into the captured
        // flags but passes override unchanged, and the result is always Unit.
        TransactionFormKt.CategoryPicker(suggestions, recent, selected, label, onSelect, onDismiss, action, (Composer) composer, flags | 1, override);
        return Unit.INSTANCE;
    }
}
