/*
 * Resumes a suspended call on owner: t stores the incoming result, sets the top bit of labelState,
 * then calls owner.f again with this object as its state.
 */
package unnamed;

import java.util.Iterator;

public final class ContinuationInvoker extends BaseTask {
    public final kk2 owner;
    public Object result;
    public int labelState;
    public eq2 collector;
    public Iterator iterator;

    public ContinuationInvoker(kk2 owner, BaseTask continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object t(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.f(null, this);
    }
}
