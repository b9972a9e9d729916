// Stand-in: a suspend block of two arguments (receiver, continuation), Kotlin's Function2; g is invoke.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ContinuationBlock extends Function2<Object, Object, Object> {
    Object g(Object receiver, Object continuation);

    @Override
    default Object invoke(Object receiver, Object continuation) {
        return g(receiver, continuation);
    }
}
