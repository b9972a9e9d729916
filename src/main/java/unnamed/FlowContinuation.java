/*
 * Resume point for TaskController.f. t stores the resumed value in result0, sets the sign bit of
 * label0 to mark the call as a resumption, and calls f again with this object.
 */
package unnamed;

public final class FlowContinuation extends BaseTask {

    public int label0;
    public Object result0;
    public final TaskController owner0;

    public FlowContinuation(TaskController controller, BaseTask continuation) {
        super(continuation);
        this.owner0 = controller;
    }

    @Override
    public final Object t(Object obj) {
        this.result0 = obj;
        this.label0 |= Integer.MIN_VALUE;
        return this.owner0.f(this);
    }
}
