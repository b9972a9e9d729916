package unnamed;

public final class ResumeContinuation extends BaseTask {
    public final ResumeDispatcher parent;
    public int resumeState;
    public Object result;
    public String key;
    public OwnerRecord owner;
    public Object first;

    public ResumeContinuation(ResumeDispatcher dispatcher, BaseTask continuationImpl) {
        super(continuationImpl);
        this.parent = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the top bit and keeps the low bits, so a state of 3 becomes -2147483645.
        this.resumeState |= Integer.MIN_VALUE;
        return this.parent.dispatch(null, this);
    }
}
