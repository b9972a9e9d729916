// Stand-in: androidx.navigationevent's dispatcher names that DispatchedCancellable's remove() calls:
// the dispatcher, its state and lock, the pending dispatch, the state's owner and its priority.
// Nothing in the app adds an input to a dispatcher: plain holders with the called members only.
package unnamed

/** The dispatcher an input is added to; removeCallback drops an input's callback. */
abstract class Dispatcher(@JvmField val state: DispatcherState, @JvmField val lock: DispatchLock) {
    abstract fun removeCallback(callback: Any?, owner: Any?)
}

/** The dispatch in progress: its current input and index, the work that finishes it, its owner. */
abstract class DispatcherState(@JvmField val owner: DispatchOwner) {
    @JvmField var current: Any? = null
    @JvmField var index = 0
    @JvmField var pending: PendingDispatch? = null
    abstract fun createPending(index: Int): PendingDispatch?
}

interface PendingDispatch : Runnable
interface DispatchOwner { fun update(event: Any?, priority: Priority) }
enum class Priority { INITIAL }

/** The dispatcher's lock; its target holds the work run when no pending dispatch is left. */
class DispatchLock(@JvmField val target: Any?)
class RunnableHolder(@JvmField val runnable: Runnable)

object FocusHelperFailure { @JvmStatic fun fail(message: String): Nothing = RuntimeErrors.raise(message) }
