/*
 * Holds the value a suspended ContinuationStep is resumed with: invokeSuspend stores it in result,
 * sets the sign bit of label while keeping its low bits, and hands this frame to owner.resume.
 */
package unnamed;

public final class ContinuationState extends BaseTask {
    public Object result;
    public int label;
    public final ContinuationStep owner;
    public ContinuationStep source;

    public ContinuationState(ContinuationStep continuationStep, BaseTask baseTask) {
        super(baseTask);
        this.owner = continuationStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
