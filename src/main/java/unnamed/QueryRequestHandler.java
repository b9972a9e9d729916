/*
 * Captures the arguments for dl0.m and replays them when invoked as a two-argument block with a
 * Composer.
 */
package unnamed;

import kotlin.Unit;

public final class QueryRequestHandler implements ContinuationBlock {
    public final String query;
    public final Modifier queryState;
    public final boolean isFirstFlag;
    public final boolean isSecondFlag;
    public final ComposableFunction callbackSink;
    public final String token;
    public final mj0 handler;

    public QueryRequestHandler(String str, Modifier queryState, boolean z, boolean z2, ComposableFunction callbackSink, String str2, mj0 handler, int i) {
        this.query = str;
        this.queryState = queryState;
        this.isFirstFlag = z;
        this.isSecondFlag = z2;
        this.callbackSink = callbackSink;
        this.token = str2;
        this.handler = handler;
    }

    /**
     * obj must be a Composer. obj2 must be an Integer, but it is only null-checked through
     * getClass. The stored fields go to dl0.m in constructor order, followed by the Composer and
     * i25.b(49). Returns Unit.
     */
    public final Object g(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        dl0.m(this.query, this.queryState, this.isFirstFlag, this.isSecondFlag, this.callbackSink, this.token, this.handler, composer, i25.b(49));
        return Unit.INSTANCE;
    }
}
