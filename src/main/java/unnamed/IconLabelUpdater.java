/*
 * Keeps the arguments of one IconLabel call, so the composer's restart block can run that call
 * again.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes SignedAmountLayout.IconLabel with the same arguments. */
public final class IconLabelUpdater implements ContinuationBlock {
    public final String iconName;
    public final Integer colorIndex;
    public final int sizeDp;
    public final Modifier modifier;
    public final int flags;
    public final int override;

    public IconLabelUpdater(String iconName, Integer colorIndex, int sizeDp, Modifier modifier, int flags, int override) {
        this.iconName = iconName;
        this.colorIndex = colorIndex;
        this.sizeDp = sizeDp;
        this.modifier = modifier;
        this.flags = flags;
        this.override = override;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The composer is whichever one is passed in now, and the flags are sent with their lowest
        // bit set.
        SignedAmountLayout.IconLabel(iconName, colorIndex, sizeDp, modifier, (Composer) composer, flags | 1, override);
        return Unit.INSTANCE;
    }
}
