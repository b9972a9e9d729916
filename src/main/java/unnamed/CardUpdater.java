/*
 * Stores the four arguments of a card call in untyped fields, in the order the target function
 * takes them, together with its flags and the kind that picks the function. Invoking casts each
 * field back to the type that function expects. The public constructors are what keep kind and
 * field types in step.
 */
package unnamed;

import kotlin.Unit;

/**
 * Recomposes one of SignedAmountLayout's cards with the same arguments: kind 0 ItemCard, 1
 * TitledRow, 2 ContentCard.
 */
public final class CardUpdater implements ContinuationBlock {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;
    public final int override;
    public final byte kind;

    public CardUpdater(BudgetRow row, String currency, Modifier modifier, ComposableFunction onClick, int flags, int override, byte kind) {
        // The int cast selects the private constructor; passing the byte unchanged would pick this
        // constructor again.
        this(row, currency, modifier, onClick, flags, override, (int) kind);
    }

    public CardUpdater(String title, String value, Modifier modifier, ContinuationBlock trailing, int flags, int override) {
        this(title, value, modifier, trailing, flags, override, 1);
    }

    public CardUpdater(String title, Modifier modifier, ContinuationBlock content, ContentSlot height, int flags, int override) {
        this(title, modifier, content, height, flags, override, 2);
    }

    private CardUpdater(Object first, Object second, Object third, Object fourth, int flags, int override, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
        this.override = override;
        this.kind = (byte) kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        Composer c = (Composer) composer;
        // Any kind other than 0 or 1 falls through to ContentCard.
        switch (kind) {
            case 0:
                // flags gets its lowest bit set on each call, while override passes through
                // unchanged.
                SignedAmountLayout.ItemCard((BudgetRow) first, (String) second, (Modifier) third, (ComposableFunction) fourth, c, flags | 1, override);
                break;
            case 1:
                SignedAmountLayout.TitledRow((String) first, (String) second, (Modifier) third, (ContinuationBlock) fourth, c, flags | 1, override);
                break;
            default:
                SignedAmountLayout.ContentCard((String) first, (Modifier) second, (ContinuationBlock) third, (ContentSlot) fourth, c, flags | 1, override);
                break;
        }
        return Unit.INSTANCE;
    }
}
