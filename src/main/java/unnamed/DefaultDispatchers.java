/*
 * Exposes one shared task dispatcher, read from DispatcherHolder during class initialization.
 */
package unnamed;

public abstract class DefaultDispatchers {
    public static final TaskDispatcher singleton;

    static {
        DispatcherBase primary = DispatcherRegistry.primary;
        singleton = DispatcherHolder.dispatcher;
    }
}
