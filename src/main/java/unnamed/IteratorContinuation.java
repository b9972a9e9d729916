/*
 * Continuation object for IteratorSource.collect that holds the suspended call's result, label and
 * saved iterator; each resume sets label's sign bit and calls collect again with itself.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends BaseTask {
    public final IteratorSource owner;
    public Object result;
    public int label;
    public Iterator iterator;

    public IteratorContinuation(IteratorSource owner, BaseTask completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.collect(this);
    }
}
