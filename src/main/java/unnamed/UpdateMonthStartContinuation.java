/*
 * Continuation for FinanceRepository.updateMonthStartDay. t saves the result, sets the label's
 * sign bit and calls it again with 0 and this state.
 */
package unnamed;

public final class UpdateMonthStartContinuation extends tf0 {
    public final FinanceRepository owner;
    public int index;
    public Object result;
    public int label;

    public UpdateMonthStartContinuation(FinanceRepository owner, tf0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.updateMonthStartDay(0, this);
    }
}
