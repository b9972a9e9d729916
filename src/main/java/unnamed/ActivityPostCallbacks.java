/*
 * Forwards the post-started and post-resumed callbacks of one activity to the shared
 * AppLifecycleTracker. Post-started raises the started counter S, and it emits ON_START once an
 * earlier stop has been reported. V is set by the stop handler in LifecycleActivityCallbacks and
 * cleared here, so this class and that one must share the same tracker.
 */
package unnamed;

import android.app.Activity;

public final class ActivityPostCallbacks extends ActivityCallbacksAdapter {

    final AppLifecycleTracker owner;

    public ActivityPostCallbacks(AppLifecycleTracker lifecycleDispatcher) {
        super();
        owner = lifecycleDispatcher;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        owner.a();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        AppLifecycleTracker lifecycleDispatcher = owner;

        // ON_START fires only when S goes from 0 to 1 and V is set. A second activity starting
        // while one is already started raises S to 2 and emits nothing.
        if (++lifecycleDispatcher.S == 1 && lifecycleDispatcher.V) {
            LifecycleEvent event = LifecycleEvent.ON_START;

            lifecycleDispatcher.X.e(event);
            lifecycleDispatcher.V = false;
        }
    }
}
