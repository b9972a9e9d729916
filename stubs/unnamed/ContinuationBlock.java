// Stand-in: a block of two arguments, Kotlin's Function2, used both for suspend blocks (receiver,
// continuation) and for composable lambdas (composer, changed). g is invoke; an implementation
// overrides one of the two.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ContinuationBlock extends Function2<Object, Object, Object> {
    default Object g(Object first, Object second) {
        return invoke(first, second);
    }

    /**
     * Function2's invoke is abstract; this one calls g.
     */
    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
