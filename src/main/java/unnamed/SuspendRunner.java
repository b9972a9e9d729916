/*
 * Continuation object for the repository's account-email update: resuming it records the result
 * and calls back into updateAccountEmail with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class SuspendRunner extends BaseTask {
    public String label;
    public Object input;
    public int stateBits;
    public final LedgerRepository host;

    public SuspendRunner(LedgerRepository repository, BaseTask cont) {
        super(cont);
        this.host = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets the top bit of stateBits before re-entering; both other arguments are passed as
        // null.
        this.stateBits |= Integer.MIN_VALUE;
        Object objUpdateAccountEmail = this.host.updateAccountEmail(null, null, this);
        // The suspension marker is returned as is so the caller also suspends; any other result is
        // wrapped in a Result.
        return objUpdateAccountEmail == CoroutineSingletons.COROUTINE_SUSPENDED ? objUpdateAccountEmail : new Result(objUpdateAccountEmail);
    }

    // The static form of the repository's authed call (LedgerRepository.b) that SuspendRunnerContinuation re-enters.
    public static Object b(LedgerRepository repository, Function2 call, Continuation continuation) {
        return repository.b(null, call, continuation);
    }
}
