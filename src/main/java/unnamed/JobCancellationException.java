/*
 * CancellationException that also carries the job it refers to.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class JobCancellationException extends CancellationException {
    /**
     * Transient, so the job is not written when the exception is serialized.
     */
    public final transient Job job;

    public JobCancellationException(String msg, JobImpl job) {
        super(msg);
        this.job = job;
    }
}
