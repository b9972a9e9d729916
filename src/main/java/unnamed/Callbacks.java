/*
 * Lifecycle callbacks where only onStop and onEvent must be implemented; the defaults make the
 * item non-dismissable, use the shared default timeout, and route onPause to onStop.
 */
package unnamed;

public interface Callbacks extends LifecycleListener {
    @Override
    default void onStart() {
    }

    default boolean isDismissable() {
        return false;
    }

    default void onPause() {
        onStop();
    }

    default long getTimeout() {
        return Timing.DEFAULT_TIMEOUT;
    }

    void onStop();

    default void onReset() {
    }

    // Метод обратного вызова для получения событий
    void onEvent(Event event, EventState state, long timestamp);

}
