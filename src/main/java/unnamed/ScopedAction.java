package unnamed;

import kotlin.Unit;

/**
 * Recomposes a screen with the same arguments; kind 0 is ShowDocument's. The first commit builds
 * this class under a second name too, ScreenContentLambda, whose other kinds restart the entry,
 * opening balance and account forms.
 */
public final class ScopedAction implements BinaryLambda {
    public final Object state;
    public final Object channel;
    public final String tag;
    public final int changed;
    public final byte kind;

    public ScopedAction(Object state, Object channel, String tag, int changed, byte kind) {
        this.state = state;
        this.channel = channel;
        this.tag = tag;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        if (kind != 0) {
            throw new IllegalArgumentException("ScopedAction kind " + kind);
        }
        MarkdownRenderer.ShowDocument((AppComponent2) state, (Modifier) channel, tag, (Composer) composer, RecomposeFlags.updated(changed | 1));
        return Unit.INSTANCE;
    }
}
