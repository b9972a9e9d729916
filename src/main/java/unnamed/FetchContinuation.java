/*
 * Continuation object for FlowSource.fetch that holds the suspended call's result, label and saved
 * flowSource; each resume sets label's sign bit and calls fetch again with itself.
 */
package unnamed;

public final class FetchContinuation extends BaseTask {
    public final FlowSource owner;
    public Object result;
    public int label;
    public FlowSource flowSource;

    public FetchContinuation(FlowSource owner, BaseTask completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.fetch(this);
    }
}
