// Stand-in: Kotlin's Function2 under the short name BitmapProcessingJob implements: g is invoke,
// whose continuation comes wrapped as an sf0 (see DocSuspend).
package unnamed;

public interface f71 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, DocSuspend.of((kotlin.coroutines.Continuation) second));
    }
}
