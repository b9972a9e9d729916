package unnamed;

import kotlin.Unit;

public final class yp implements r61 {
    public final kr S;
    public final long T;
    public final long U;
    public final ys0 V;

    public yp(p53 stage, long startTime, long endTime, ys0 listener) {
        this.S = stage;
        this.T = startTime;
        this.U = endTime;
        this.V = listener;
    }

    @Override
    public final Object i(Object o) {
        km1 scope = (km1) o;
        // Calls scope.a() first, then forwards the captured stage, start and end times and
        // listener.
        scope.a();
        xs0.X(scope, S, T, U, 0.0f, V, 104);
        return Unit.INSTANCE;
    }
}
