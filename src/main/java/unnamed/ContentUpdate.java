/*
 * Replays one Content call on the captured container with the captured surface colours so that the
 * composition can run it again. kind is stored but never read, and invoke passes the flags with
 * the lowest bit ORed in.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes ThemedContainer.Content with the same arguments; kind 9 is its only kind. */
public final class ContentUpdate implements ContinuationBlock {
    public final byte kind;
    public final int flags;
    public final ThemedContainer container;
    public final SurfaceColors surface;

    public ContentUpdate(byte kind, int flags, ThemedContainer container, SurfaceColors surface) {
        this.kind = kind;
        this.flags = flags;
        this.container = container;
        this.surface = surface;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        container.Content(surface, (Composer) composer, flags | 1);
        return Unit.INSTANCE;
    }
}
