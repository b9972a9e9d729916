/*
 * Adapts an ActionTarget to Action: run calls target.perform() in both branches of the actionType
 * check, so actionType never changes behavior.
 */
package unnamed;

public final class ByteActionRunnable implements Action {
    public final ActionTarget target;
    public final byte actionType;

    public ByteActionRunnable(ActionTarget target, byte actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void run() {
        if (actionType == 0) {
            target.perform();
        } else {
            target.perform();
        }
    }
}
