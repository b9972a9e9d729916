// Stand-in: kotlinx-coroutines' dispatcher names that DefaultDispatchers reads (the default
// scheduler, then the IO dispatcher that shares its threads), joined to the real Dispatchers;
// Kotlin's captured var box as a sync frame keeps it.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** A coroutine dispatcher under its short name: each block goes to the real dispatcher it wraps. */
open class DispatcherBase(private val target: CoroutineDispatcher) : CoroutineDispatcher() {
    /**
     * Only this and dispatch reach the wrapped dispatcher. CoroutineDispatcher's own defaults
     * answer every other member.
     */
    override fun isDispatchNeeded(context: CoroutineContext) = target.isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = target.dispatch(context, block)
}

/** The IO dispatcher's type (DispatcherHolder.dispatcher). */
class TaskDispatcher(target: CoroutineDispatcher) : DispatcherBase(target)

/** The default scheduler. */
object DispatcherRegistry {
    @JvmField val primary = DispatcherBase(Dispatchers.Default)
}

/** Kotlin's Ref.ObjectRef: a var that a lambda captures (ResultContinuation keeps one). */
class CapturedValue<T>(@JvmField var element: T)
