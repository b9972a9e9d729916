/*
 * Two-argument suspend block bound to a TaskController, where the variant byte picks the call. g
 * builds a fresh copy through r and runs its t at once. t calls controller.a() or controller.c(),
 * depending on the variant, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class StartStopContinuation extends SuspendLambda implements ContinuationBlock {
    public final byte variant;
    public final TaskController controller;

    public StartStopContinuation(TaskController controller, Continuation continuation, byte b) {
        // Arity 2 matches g, which takes a scope and a continuation.
        super(2, continuation);
        this.variant = b;
        this.controller = controller;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        byte b = this.variant;

        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) obj2;
        // All branches do the same thing: copy through r for the given continuation, then run t
        // with Unit. Every branch of t returns Unit, so Unit is returned directly.
        switch(b) {
            case 0: {
                ((StartStopContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return unit;
            }
            case 1: {
                ((StartStopContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return unit;
            }
            case 2: {
                ((StartStopContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return unit;
            }
            case 3: {
                ((StartStopContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return unit;
            }
            case 4: {
                ((StartStopContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return unit;
            }
            case 5: {
                ((StartStopContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return unit;
            }
            case 6: {
                ((StartStopContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return unit;
            }
            default: {
                ((StartStopContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation r(Continuation continuation, Object obj) {
        byte b = this.variant;
        TaskController controller = this.controller;

        // The copy keeps the variant, except that any value outside 0 to 6 becomes 7. t handles 7
        // in its default branch, the same way as 1, 2, 4 and 5.
        switch(b) {
            case 0: {
                return new StartStopContinuation(controller, continuation, (byte) 0);
            }
            case 1: {
                return new StartStopContinuation(controller, continuation, (byte) 1);
            }
            case 2: {
                return new StartStopContinuation(controller, continuation, (byte) 2);
            }
            case 3: {
                return new StartStopContinuation(controller, continuation, (byte) 3);
            }
            case 4: {
                return new StartStopContinuation(controller, continuation, (byte) 4);
            }
            case 5: {
                return new StartStopContinuation(controller, continuation, (byte) 5);
            }
            case 6: {
                return new StartStopContinuation(controller, continuation, (byte) 6);
            }
            default: {
                return new StartStopContinuation(controller, continuation, (byte) 7);
            }
        }
    }

    @Override
    public final Object t(Object obj) {
        byte b = this.variant;

        Unit unit = Unit.INSTANCE;
        TaskController controller = this.controller;

        // Each branch first passes the resumed value to ResultKt.c. Variants 0, 3 and 6 then call
        // controller.a(); every other variant calls controller.c().
        switch(b) {
            case 0: {
                ResultKt.c(obj);
                controller.a();
                return unit;
            }
            case 1:
            case 2:
                {
                ResultKt.c(obj);
                controller.c();
                return unit;
            }
            case 3: {
                ResultKt.c(obj);
                controller.a();
                return unit;
            }
            case 4:
            case 5:
                {
                ResultKt.c(obj);
                controller.c();
                return unit;
            }
            case 6: {
                ResultKt.c(obj);
                controller.a();
                return unit;
            }
            default: {
                ResultKt.c(obj);
                controller.c();
                return unit;
            }
        }
    }
}
