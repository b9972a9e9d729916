/*
 * A restartable coroutine body that collects one stream into its screen model: r makes a fresh
 * instance for each run, and t drives its one suspension point.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;

/** Collects one of a screen model's streams into the model. */
public class StreamCollector extends SuspendLambda implements ContinuationBlock {
    public final ScreenModel model;
    public final Flow stream;
    public final byte kind;
    private int label;

    public StreamCollector(ScreenModel model, Flow stream, Continuation continuation, byte kind) {
        super(2, continuation);
        this.model = model;
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((StreamCollector) r((Continuation) continuation, scope)).t(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation r(Continuation continuation, Object value) {
        // Each start gets a new instance, so label is 0 again.
        return new StreamCollector(model, stream, continuation, kind);
    }

    @Override
    public final Object t(Object result) {
        ResultKt.c(result);
        // On label 0 collection starts and label becomes 1. If collect suspends, the suspension
        // marker is returned; on resumption label is 1, so the body returns Unit without
        // collecting again.
        if (label == 0) {
            label = 1;
            Object collected = stream.collect(model, this);
            if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return collected;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
