/*
 * Carries countMatchingRules across a suspension. The iterator, current entry, key and index the
 * method was looping with are kept here, and invokeSuspend stores the resumed value before calling
 * the method again with this object.
 */
package unnamed;

import java.util.Iterator;

// resumes TransactionImporter.countMatchingRules
public final class CountMatchingRulesContinuation extends BaseTask {
    public final TransactionImporter parent;
    public int resumeState;
    public Object result;
    public int index;
    public Iterator iterator;
    public ParseResult entry;
    public String key;

    public CountMatchingRulesContinuation(TransactionImporter importer, BaseTask continuationImpl) {
        super(continuationImpl);
        this.parent = importer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The null arguments are ignored because the saved iterator,
        // index and entry carry the state.
        this.resumeState |= Integer.MIN_VALUE;
        return this.parent.countMatchingRules(null, null, this);
    }
}
