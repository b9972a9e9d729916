/*
 * Measures one child under the given constraints and hands it to scope.n0 with a BoundsLambda for
 * placement. The size it reports is either the child's measured size or zero. Zero is chosen only
 * when scope.t() is true and the predicate returns false for the current value of state.d. When
 * scope.t() is false, the predicate is not called at all.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class BalanceFilterFunction extends il1 implements Function3<Object, Object, Object, Object> {
    public final Function1 predicate;
    public final tp3 state;

    public BalanceFilterFunction(Function1 predicate, tp3 state) {
        super(3);
        this.predicate = predicate;
        this.state = state;
    }

    // While looking ahead, a rejected state value is laid out with zero size.
    @Override
    public final Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
        ww1 scope = (ww1) scopeArg;
        Placeable placeable = ((Measurable) measurableArg).e(((pe0) constraintsArg).a);
        long size;
        if (scope.t()) {
            Object value = state.d.getValue();
            if (!(Boolean) predicate.invoke(value)) {
                size = 0L;
            } else {
                size = (long) placeable.width << 32 | placeable.height & 0xffffffffL;
            }
        } else {
            size = (long) placeable.width << 32 | placeable.height & 0xffffffffL;
        }

        // The size travels packed in one long, with the width in the upper 32 bits and the height
        // in the lower 32. A 100 by 40 placeable packs to (100 << 32) | 40 and unpacks here to 100
        // and 40, while the rejected value 0 unpacks to 0 by 0.
        int width = (int) (size >> 32);
        int height = (int) (0xffffffffL & size);
        BoundsLambda placement = new BoundsLambda(placeable, (byte) 0);
        return scope.n0(width, height, ew0.S, placement);
    }
}
