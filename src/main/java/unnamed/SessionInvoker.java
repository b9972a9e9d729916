package unnamed;

import kotlin.Unit;

public final class SessionInvoker implements ContinuationBlock {
    public final Long sessionId;
    public final long timestamp;
    public final int mode;
    public final Predicate callbackA;
    public final Predicate callbackB;
    public final SessionConfig config;
    public final SessionState state;
    public final SessionListener listener;
    public final SessionHandler handler;
    public final SessionOptions options;
    public final TextLayout sink;

    /**
     * The trailing int is accepted but not stored.
     */
    public SessionInvoker(Long l, long j, int i, Predicate predicate, Predicate predicate2, SessionConfig sessionConfig, SessionState sessionState, SessionListener sessionListener, SessionHandler sessionHandler, SessionOptions sessionOptions, TextLayout textLayout, int i2) {
        this.sessionId = l;
        this.timestamp = j;
        this.mode = i;
        this.callbackA = predicate;
        this.callbackB = predicate2;
        this.config = sessionConfig;
        this.state = sessionState;
        this.listener = sessionListener;
        this.handler = sessionHandler;
        this.options = sessionOptions;
        this.sink = textLayout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only cast to Integer; its value plays no part in the call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags are always built from the constant 1, whatever values were captured.
        SessionRunner.run(sessionId, timestamp, mode, callbackA, callbackB, config, state, listener, handler, options, sink, composer, ChangedFlags.toChangedFlags(1));
        return Unit.INSTANCE;
    }
}
