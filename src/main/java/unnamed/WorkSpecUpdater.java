/*
 * Runs one of three UPDATE statements chosen by the operation byte, binding timestamp and
 * workSpecId. Case 0 sets blob_rev on a receipt through SupportDatabase.execute. Case 1 sets
 * last_enqueue_time and any other value sets schedule_requested_at on a workspec, both through a
 * prepared bu2 statement. Cases 0 and 1 return Unit, and the default returns the int from i35.a,
 * boxed.
 */
package unnamed;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecUpdater implements Function1<Object, Object> {
    public final byte operation;
    public final long timestamp;
    public final String workSpecId;

    public WorkSpecUpdater(long j, String str, byte operation) {
        this.operation = operation;
        this.timestamp = j;
        this.workSpecId = str;
    }

    public final Object invoke(Object obj) {
        try {
            switch (this.operation) {
                case 0: {
                    SupportDatabase database = (SupportDatabase) obj;
                    // Bind values follow placeholder order: the timestamp for blob_rev first, then
                    // the id for the WHERE clause.
                    database.execute("UPDATE receipt SET blob_rev = ? WHERE id = ?",
                            Arrays.copyOf(new Object[]{Long.valueOf(this.timestamp), this.workSpecId}, 2));
                    return Unit.INSTANCE;
                }
                case 1: {
                    ut2 connection = (ut2) obj;
                    bu2 statement = connection.T("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                    try {
                        // Indexes are 1-based: 1 takes the timestamp and 2 the id, matching the
                        // two placeholders in order.
                        statement.e(1, this.timestamp);
                        statement.C(2, this.workSpecId);
                        statement.N();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ut2 connection = (ut2) obj;
                    bu2 statement = connection.T("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                    int changedRows;
                    try {
                        statement.e(1, this.timestamp);
                        statement.C(2, this.workSpecId);
                        statement.N();
                        // i35.a is called on the same connection right after N and before the
                        // statement is closed. Its int becomes the method's result.
                        changedRows = i35.a(connection);
                    } finally {
                        statement.close();
                    }
                    return changedRows;
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword satisfies the compiler, but sneakyThrow never returns, so the
            // caught exception propagates as it was.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
