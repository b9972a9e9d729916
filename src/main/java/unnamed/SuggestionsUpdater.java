/*
 * Holds SuggestionsSection's arguments so the section can be drawn later, once a composer is
 * supplied. The six-argument constructor gives kind 0, with a modifier and flags. The
 * five-argument one gives kind 1, with onDismiss, no modifier and flags 0. invoke picks the call
 * from kind alone.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

/**
 * TransactionFormKt.SuggestionsSection with the same arguments: kind 0 recomposes it (its restart
 * lambda), kind 1 is the category picker's body, where a pick also closes the picker.
 */
public final class SuggestionsUpdater implements ContinuationBlock {
    public final List suggestions;
    public final List recent;
    public final String selected;
    public final ChangeHandler onSelect;
    public final Modifier modifier;
    public final ComposableFunction onDismiss;
    public final int flags;
    public final byte kind;

    public SuggestionsUpdater(List suggestions, List recent, String selected, ChangeHandler onSelect, Modifier modifier, int flags) {
        this(suggestions, recent, selected, onSelect, modifier, null, flags, (byte) 0);
    }

    public SuggestionsUpdater(List suggestions, List recent, String selected, ChangeHandler onSelect, ComposableFunction onDismiss) {
        this(suggestions, recent, selected, onSelect, null, onDismiss, 0, (byte) 1);
    }

    private SuggestionsUpdater(List suggestions, List recent, String selected, ChangeHandler onSelect, Modifier modifier, ComposableFunction onDismiss,
                               int flags, byte kind) {
        this.suggestions = suggestions;
        this.recent = recent;
        this.selected = selected;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        if (kind == 0) {
            // The saved flags get their low bit set before the call, so 0 becomes 1 and 6 becomes
            // 7; only kind 0 passes the modifier.
            TransactionFormKt.SuggestionsSection(suggestions, recent, selected, onSelect, modifier, (Composer) composer, flags | 1);
        } else {
            // onSelect and onDismiss are wrapped together in SelectAndDismiss, which takes
            // onSelect's place, and the modifier and flags slots get null and 0.
            TransactionFormKt.SuggestionsSection(suggestions, recent, selected, new SelectAndDismiss(onSelect, onDismiss), null, (Composer) composer, 0);
        }
        return Unit.INSTANCE;
    }
}
