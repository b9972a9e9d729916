/*
 * Resumes CoroutineSuspender.suspend with itself as the continuation, after storing the value and
 * marking label. It returns whatever that call returns, so it suspends again only if the owner
 * does.
 */
package unnamed;

public final class SuspenderContinuation extends BaseTask {
    public SuspenderContinuation(CoroutineSuspender parent, BaseTask child) {
        super(child);
        this.owner = parent;
    }

    public Object result;
    public int label;

    public final CoroutineSuspender owner;

    @Override
    public final Object t(
            Object obj
    ) {
        this.result = obj;
        // Result is stored before the top bit of label is set. The lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner
                .suspend(null, null, this);
    }
}
