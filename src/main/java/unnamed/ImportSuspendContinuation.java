/*
 * Holds fields that FinanceRepository.loadDashboard can keep between calls, covering file details,
 * parsed columns and rows, import result, timing and error text. invokeSuspend records the
 * outcome, marks resultState and calls loadDashboard again with this same object, returning its
 * result.
 */
package unnamed;

import java.util.List;

// Continuation state for FinanceRepository.loadDashboard.
public final class ImportSuspendContinuation extends BaseTask {
    public final FinanceRepository owner;

    public String fileName;
    public String fileContent;
    public Object pendingValue;

    public long fileSize;
    public long lastModified;
    public String currency;
    public List columns;
    public List headers;
    public List rows;
    public List previewRows;
    public String delimiter;
    public long rowCount;
    public String bankName;
    public String accountName;
    public CategoryTotal importResult;

    public long startTime;
    public long endTime;
    public String errorMessage;

    public int resultState;
    public Object result;

    public ImportSuspendContinuation(FinanceRepository owner, BaseTask completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // ORing Integer.MIN_VALUE sets only the top bit and leaves the lower bits intact, e.g. 2
        // becomes 0x80000002.
        this.resultState |= Integer.MIN_VALUE;
        return owner.loadDashboard(this);
    }
}
