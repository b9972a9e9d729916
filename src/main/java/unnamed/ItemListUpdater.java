/*
 * Holds the items and flags of an ItemList call, so invoking it reruns the call with
 * Modifier.Companion; flags | 1 sets the lowest bit, so 0 is passed as 1.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

/** Recomposes SignedAmountLayout.ItemList of an empty list with the same items; the modifier is its default. */
public final class ItemListUpdater implements ContinuationBlock {
    public final int flags;
    public final List items;

    public ItemListUpdater(int flags, List items) {
        this.flags = flags;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        SignedAmountLayout.ItemList(items, Modifier.Companion, (Composer) composer, flags | 1);
        return Unit.INSTANCE;
    }
}
