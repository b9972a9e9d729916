/*
 * Implements h71.q by casting its four arguments to wg0, Context, ServerConfig and Logger and
 * returning a new SessionImpl built from them; a wrong type throws ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class SessionFactory implements h71 {
    @Override
    public final Object q(Object coroutineContext, Object context, Object config, Object logger) {
        wg0 parentContext = (wg0) coroutineContext;
        Context appContext = (Context) context;
        ServerConfig serverConfig = (ServerConfig) config;
        Logger log = (Logger) logger;
        return new SessionImpl(parentContext, appContext, serverConfig, log);
    }
}
