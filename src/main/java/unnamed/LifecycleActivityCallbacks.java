/*
 * Feeds activity lifecycle events into the shared AppLifecycleTracker. Before each activity is
 * created, it attaches an ActivityPostCallbacks bound to the same tracker. Below API 29 it hands
 * the tracker's Z to the activity's report fragment. It lowers counter T on pause and started
 * counter S on stop; ON_STOP and the delayed task Y depend on those counts reaching zero.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class LifecycleActivityCallbacks extends ActivityCallbacksAdapter {
    final AppLifecycleTracker owner;

    public LifecycleActivityCallbacks(AppLifecycleTracker lifecycleDispatcher) {
        super();
        owner = lifecycleDispatcher;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
        // Each activity gets its own ActivityPostCallbacks, but all of them share the one tracker,
        // so the counts from every activity meet in one place.
        ActivityCallbacksCompat.m(activity, new ActivityPostCallbacks(owner));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
        if (Build.VERSION.SDK_INT < 29) {
            int i = LifecycleReportFragment.T;
            // Below API 29 the report fragment is found by this fixed tag. obj.getClass() throws
            // if the fragment is absent, so it must be added before this callback runs.
            Fragment obj = activity.getFragmentManager()
                    .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");

            obj.getClass();
            ((LifecycleReportFragment) obj).S = owner.Z;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        AppLifecycleTracker dispatcher = owner;

        if (--dispatcher.T == 0) {
            Handler handler = dispatcher.W;

            handler.getClass();
            // When T drops to zero, Y is posted to run 700 ms later instead of running at once.
            handler.postDelayed(dispatcher.Y, 700L);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        AppLifecycleTracker lifecycleDispatcher = owner;

        // ON_STOP fires only when S drops to zero and U is set. V then records the stop, so
        // ActivityPostCallbacks sends ON_START on the next first start.
        if (--lifecycleDispatcher.S == 0 && lifecycleDispatcher.U) {
            LifecycleEvent event = LifecycleEvent.ON_STOP;

            lifecycleDispatcher.X.e(event);
            lifecycleDispatcher.V = true;
        }
    }
}
