/*
 * Keeps one ShowSection call's modifier and flags so that the composition can run it again. invoke
 * ignores its second argument and kind, and passes the flags, with the lowest bit ORed in, through
 * RecomposeFlags.updated.
 */
package unnamed;

import kotlin.Unit;

/** Recomposes MarkdownRenderer.ShowSection with the same arguments; kind 2 is its only kind. */
public final class ContentBuilder implements ContinuationBlock {
    public final Modifier modifier;
    public final int changed;
    public final byte kind;

    public ContentBuilder(Modifier modifier, int changed, byte kind) {
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        MarkdownRenderer.ShowSection(modifier, (Composer) composer, RecomposeFlags.updated(changed | 1));
        return Unit.INSTANCE;
    }
}
