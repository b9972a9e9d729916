// Stand-in: Kotlin's ContinuationImpl (the frame of a suspend function) under the names the
// recovered continuation classes extend, BaseTask and tf0; t is invokeSuspend, and a frame
// overrides one of the two. Also the stdlib's read-only list and iterator bases.
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

abstract class BaseTask extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    BaseTask(Continuation completion) {
        super(completion);
    }

    public Object t(Object result) {
        return invokeSuspend(result);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return t(result);
    }
}

abstract class tf0 extends BaseTask {
    tf0(Continuation completion) {
        super(completion);
    }
}

/** kotlin.collections.AbstractList: size is getSize. */
abstract class ReadOnlyList extends AbstractList {
    ReadOnlyList(int kind) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}

/** A read-only iterator: remove is not supported. */
abstract class IteratorBase implements Iterator {
    IteratorBase(byte kind) {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
