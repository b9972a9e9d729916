package unnamed;

import kotlin.Unit;

// Restart lambda that renders SpacerHelper again with the captured arguments.
public final class LayoutInvoker implements ContinuationBlock {
    public final byte kindA;
    public final byte kindB;
    public final Modifier modifier;
    public final long durationNanos;
    public final float alpha;
    public final long frameTimeNanos;
    public final boolean flag;
    public final float fraction;

    public LayoutInvoker(Modifier modifier, long j, float f, long j2, int i, float f2, int i2, int i3) {
        this.modifier = modifier;
        this.durationNanos = j;
        this.alpha = f;
        this.frameTimeNanos = j2;
        // Any nonzero int becomes true, and invoke passes it on as 1 or 0, so an input of 5
        // reaches render as 1.
        this.flag = i != 0;
        this.fraction = f2;
        // Only the low 8 bits of each kind are kept.
        this.kindA = (byte) i2;
        this.kindB = (byte) i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // kindA | 1 sets the low bit before the conversion, so a kindA of 6 becomes 7. The second
        // argument is only cast to Integer, and its value is not used.
        SpacerHelper.render(modifier, durationNanos, alpha, frameTimeNanos, flag ? 1 : 0, fraction, composer, ChangedFlags.toChangedFlags(kindA | 1), kindB);
        return Unit.INSTANCE;
    }
}
