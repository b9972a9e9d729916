/*
 * Holds an optional navigation dispatcher and an optional back-press dispatcher, plus shared
 * constants: an empty coroutine context and a TaskDispatcher backed by the IO dispatcher.
 */
package unnamed;

public final class DispatcherHolder {
    /** The empty coroutine context, as channelFlow's default. */
    public static final kotlin.coroutines.CoroutineContext INSTANCE = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    /** The IO dispatcher, as DefaultDispatchers' singleton. */
    public static final TaskDispatcher dispatcher = new TaskDispatcher(kotlinx.coroutines.Dispatchers.getIO());
    public final b32 navigationDispatcher;
    public final o62 backPressedDispatcher;

    public DispatcherHolder(b32 navigationDispatcher, o62 backPressedDispatcher) {
        this.navigationDispatcher = navigationDispatcher;
        this.backPressedDispatcher = backPressedDispatcher;
        // The ternary yields null only when both arguments are null. Construction therefore fails
        // only if neither dispatcher is given, and one alone is enough. throw null raises a
        // NullPointerException if Logger.b returns.
        if ((navigationDispatcher == null ? backPressedDispatcher : navigationDispatcher) == null) {
            Logger.b("At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
            throw null;
        }
    }
}
