/*
 * A stored composable block that redraws StoreScreen.show with the captured store, modifier and
 * value. It ignores the changed int it receives and passes flags from ChangedFlags.update(1); the
 * constructor's changed argument is dropped.
 */
package unnamed;

import kotlin.Unit;

public final class StateUpdateLambda implements ContinuationBlock {
    public final Store store;
    public final Modifier owner;
    public final long value;

    public StateUpdateLambda(Store store, Modifier owner, long value, int changed) {
        this.store = store;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = ChangedFlags.update(1);
        StoreScreen.show(this.store, this.owner, this.value, composer, flags);
        return Unit.INSTANCE;
    }
}
