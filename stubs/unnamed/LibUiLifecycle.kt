// Stand-in for the androidx lifecycle internals that the merged lifecycle files (ActivityPostCallbacks,
// LifecycleActivityCallbacks, LifecycleEventMap, Callbacks, LifecycleSource, StateListener) name:
// the process lifecycle's tracker and its registry, the events, the activity callbacks adapter.
// Only the called members; the registry keeps the state that the events lead to.
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler

/** Lifecycle.Event. */
enum class LifecycleEvent { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

/** A LifecycleRegistry: e handles an event and moves the state to the one it leads to. */
class LifecycleHandle {
    @JvmField var state: LifecycleEvent? = null
    fun e(event: LifecycleEvent) {
        // Only the last event is stored and no observer is told. The library's registry moves to
        // the state that the event leads to and dispatches that change to its observers.
        state = event
    }
}

/**
 * ProcessLifecycleOwner: S started and T resumed activities, U pause sent, V stop sent, W its
 * handler, X its registry, Y the delayed pause and stop check, Z the report fragment's listener.
 */
class AppLifecycleTracker {
    @JvmField var S = 0
    @JvmField var T = 0
    @JvmField var U = true
    @JvmField var V = true
    @JvmField var W: Handler? = null
    @JvmField val X = LifecycleHandle()
    @JvmField val Y = Runnable {
        if (T == 0) { U = true; X.e(LifecycleEvent.ON_PAUSE) }
        if (S == 0 && U) { X.e(LifecycleEvent.ON_STOP); V = true }
    }
    @JvmField var Z: Any? = null

    /** activityResumed */
    fun a() {
        if (++T == 1) {
            if (U) { X.e(LifecycleEvent.ON_RESUME); U = false } else W?.removeCallbacks(Y)
        }
    }
}

/** ActivityLifecycleCallbacks with every callback empty. */
open class ActivityCallbacksAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** registerActivityLifecycleCallbacks on the activity (API 29). */
object ActivityCallbacksCompat {
    @JvmStatic fun m(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) = activity.registerActivityLifecycleCallbacks(callbacks)
}

/** ReportFragment: S is its listener, T its tag's marker. */
class LifecycleReportFragment : android.app.Fragment() {
    @JvmField var S: Any? = null

    companion object {
        @JvmField val T = 0
    }
}

/** An observer of lifecycle steps: onStart is called when its owner starts. */
interface LifecycleListener {
    fun onStart()
}

/** A lifecycle step and the state it leaves. */
interface Event

interface EventState

object Timing {
    const val DELAY = 1000L
    /** The default timeout, in milliseconds. */
    @JvmField val DEFAULT_TIMEOUT = 5000L
}

/** An animation's start or end, as the listeners receive it. */
interface AnimationEvent

/** A rectangle: left, top, right, bottom. */
class PendingCall(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)
