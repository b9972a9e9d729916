/*
 * Resumes TransactionDao.load after it suspends. It keeps the value it is resumed with in result
 * and sets the sign bit of labelBits, then calls load with itself as the continuation. load gets
 * this object back, along with the state this class holds.
 */
package unnamed;

public final class TransactionLoadContinuation extends BaseTask {
    public final TransactionDao owner;
    public String prefix;
    public TransactionDao stateMachine;
    public String key;
    public CollectionFactories context;
    public Object result;
    /**
     * Only the sign bit is changed here; the lower bits are never touched by this class.
     */
    public int labelBits;

    public TransactionLoadContinuation(TransactionDao owner, BaseTask continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The result is stored and the sign bit of labelBits is set before load is entered again
        // with this object as its continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
