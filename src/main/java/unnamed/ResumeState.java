/*
 * Suspended-call state for ResumeOwner.resume. t stores the resumed result, sets the label's sign
 * bit and calls resume again with this state.
 */
package unnamed;

public final class ResumeState extends tf0 {

    public final ResumeOwner owner;
    public PendingTaskRef pending;
    public pb3 cachedState;
    public Object result;
    public int label;

    public ResumeState(ResumeOwner owner, tf0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object t(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return owner.resume(null, null, this);
    }
}
