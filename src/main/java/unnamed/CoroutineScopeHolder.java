/*
 * Scope object whose constructor hands itself to the given predicate, so the predicate can use it
 * at construction time.
 */
package unnamed;

public final class CoroutineScopeHolder extends ScopeBase {
    public static final IntSetter DEFAULT = new IntSetter((byte) 8);
    public final ScopeListener listener = new ScopeListener(this);
    public final LockObject lock = new LockObject((byte) 2);

    public CoroutineScopeHolder(Predicate predicate) {
        // Field initializers run before this line, so listener and lock are already set when the
        // predicate receives this.
        predicate.apply(this);
    }

    @Override
    public final LockObject getLock() {
        return this.lock;
    }
}
