/*
 * Continuation for BookManager.saveCredentials that keeps the pending values across suspension. t
 * records the result, sets the label's top bit and calls saveCredentials again with itself.
 */
package unnamed;

public final class SuspendState extends tf0 {

    public final BookManager owner;
    public BankImportState pendingA;
    public Dao pendingB;
    public AuthSession pendingC;
    public Object result;
    public int label;

    public SuspendState(BookManager owner, tf0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object t(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return owner.saveCredentials(null, this);
    }
}
