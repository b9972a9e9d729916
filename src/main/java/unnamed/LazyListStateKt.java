/*
 * Sets the static field a once, in the static initializer, from fixed arguments. Function a takes
 * an index and returns what q25.d gives for it, cast to xp1.
 */
package unnamed;

public abstract class LazyListStateKt {
    public static final rp1 a;

    static {
        co1 spec = new co1((byte) 1);
        qf0 colorSource = i65.a(bw0.S);
        ho0 current = nh1.d();
        long pack = qe0.b(0, 0, 0, 0, 15);
        a = new rp1(null, 0, false, 0.0f, spec, 0.0f, false, colorSource, current, pack, 0, dw0.S, 0, 0, 0, a92.Vertical, 0, 0);
    }

    public static final xp1 a(int index, Composer composer, int mask) {
        // Bit 1 of mask means index was not supplied, so it defaults to 0.
        if ((mask & 1) != 0) {
            index = 0;
        }
        qo1 saver = xp1.y;
        // The non-short-circuit | makes composer.d run for index and for 0 every time, whatever
        // the first call returns.
        boolean changed = composer.d(index) | composer.d(0);
        Object rememberedValue = composer.K();
        // The remembered value is rebuilt only when index changed or nothing was stored yet.
        if (changed || rememberedValue == Composer.Empty) {
            rememberedValue = new bo1(index, (byte) 1);
            composer.e0(rememberedValue);
        }
        return (xp1) q25.d(new Object[0], saver, (Action) rememberedValue, composer, 0);
    }
}
