/*
 * Holds the items, modifier and flags of one SignedAmountLayout.ItemList call, so invoking it with
 * a composer repeats that exact call and returns Unit.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

/** Recomposes SignedAmountLayout.ItemList with the same arguments; kind 6 is its only kind. */
public final class ItemListContent implements ContinuationBlock {
    public final byte kind;
    public final int flags;
    public final List items;
    public final Modifier modifier;

    public ItemListContent(byte kind, int flags, List items, Modifier modifier) {
        this.kind = kind;
        this.flags = flags;
        this.items = items;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // OR-ing 1 sets the lowest flag bit; flags of 4 reach ItemList as 5.
        SignedAmountLayout.ItemList(items, modifier, (Composer) composer, flags | 1);
        return Unit.INSTANCE;
    }
}
