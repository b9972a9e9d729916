/*
 * Restart lambda that calls co3.a again with the captured scope, modifier, alpha, shape, start,
 * end and callback, using the Composer it receives.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class yn3 implements Function2<Object, Object, Object> {
    public final eo3 S;
    public final Modifier T;
    public final float U;
    public final j23 V;
    public final long W;
    public final long X;
    public final ComposableLambda Y;
    public final int Z;

    public yn3(eo3 scope, Modifier modifier, float alpha, j23 shape, long start, long end, ComposableLambda callback, int flags) {
        this.S = scope;
        this.T = modifier;
        this.U = alpha;
        this.V = shape;
        this.W = start;
        this.X = end;
        this.Y = callback;
        this.Z = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // The captured flags go to i25.b with bit 0 set, so 4 becomes 5; the second argument is
        // only checked to be an Integer.
        int changed = i25.b(Z | 1);
        co3.a(S, T, U, V, W, X, Y, composer, changed);
        return Unit.INSTANCE;
    }
}
