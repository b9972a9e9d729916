/*
 * Wraps another hy2 and forwards b, d and e to it. It answers a and c from two so0 values that
 * b53.b builds over fk3 objects, which differ only in their byte tag.
 */
package unnamed;

public final class DelegatingFlagState implements hy2 {
    public final hy2 delegate;
    public final so0 deferredFlagOne;
    public final so0 deferredFlagTwo;

    public DelegatingFlagState(hy2 delegate, hk3 source) {
        this.delegate = delegate;
        this.deferredFlagOne = b53.b(new fk3(source, (byte) 0));
        this.deferredFlagTwo = b53.b(new fk3(source, (byte) 1));
    }

    /**
     * a reads the value built with tag 1 and c the one built with tag 0, so swapping the tags in
     * the constructor swaps the answers.
     */
    public final boolean a() {
        return ((Boolean) this.deferredFlagTwo.getValue()).booleanValue();
    }

    public final boolean b() {
        return this.delegate.b();
    }

    public final boolean c() {
        return ((Boolean) this.deferredFlagOne.getValue()).booleanValue();
    }

    public final Object d(PendingTaskRef priority, ContinuationBlock continuationBlock, BaseTask continuation) {
        return this.delegate.d(priority, continuationBlock, continuation);
    }

    public final float e(float f) {
        return this.delegate.e(f);
    }
}
