/*
 * Its r builds a fresh LaunchedBlock bound to the given continuation and carries over model,
 * stream and kind, so each start gets its own block.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Collects a screen model's second stream into the model. */
public final class LaunchedBlock extends StreamCollector {
    public LaunchedBlock(ScreenModel model, SecondaryStream stream, Continuation continuation, byte kind) {
        super(model, stream, continuation, kind);
    }

    @Override
    public Continuation r(Continuation continuation, Object value) {
        return new LaunchedBlock(model, (SecondaryStream) stream, continuation, kind);
    }
}
