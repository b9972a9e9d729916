/*
 * Holds the arguments of one SimpleText.compose call and replays them each time it is invoked with
 * a composer.
 */
package unnamed;

import kotlin.Unit;

public final class TextContent implements ContinuationBlock {
    public final String text;
    public final Modifier modifier;
    public final Color color;
    public final byte overflowMode;
    public final boolean softWrap;
    public final int maxLines;
    public final boolean flag;
    public final int changedFlags;
    public final short extraFlags;

    /**
     * overflowMode is narrowed to a byte and extraFlags to a short, so out-of-range values wrap
     * (300 becomes 44); flag becomes true for any nonzero int and is passed on as 1.
     */
    public TextContent(String text, Modifier modifier, Color color, int overflowMode, boolean softWrap, int maxLines, int flag, int changedFlags, int extraFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.overflowMode = (byte) overflowMode;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.flag = flag != 0;
        this.changedFlags = changedFlags;
        this.extraFlags = (short) extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed value is only type-checked; the flags passed on are the stored
        // changedFlags with bit 0 set, run through RecomposeFlags.update.
        int changed = RecomposeFlags.update(this.changedFlags | 1);
        SimpleText.compose(this.text, this.modifier, this.color, this.overflowMode, this.softWrap, this.maxLines, this.flag ? 1 : 0, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
