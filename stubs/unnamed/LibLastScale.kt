// Stand-in: the library names AnimatorScaleObserver's merged lambdas use: Compose's MutatorMutex
// (priority, owner, mutex), CameraX's still-capture request queue (the camera is a device: plain
// holders), and the kotlinx-coroutines channel, producer and context names, joined to the real ones.
package unnamed

import android.util.Log
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.sync.Mutex

typealias MutationPriority = PendingTaskRef
typealias TaskJob = Job
typealias SignalChannel = kotlinx.coroutines.channels.Channel<Unit>
typealias ValueSender = kotlinx.coroutines.channels.SendChannel<Float>

object ContextKeys { @JvmField val JOB: CoroutineContext.Key<Job> = Job }

fun TaskScope.context(): CoroutineContext = coroutineContext

/** The channel iterator's hasNext and next under the names the scale observer calls. */
suspend fun ChannelIterator<*>.awaitChange(): Boolean = hasNext()
fun ChannelIterator<*>.release(): Any? = next()

/** A mutation: it may interrupt one of lower or equal priority, which is then cancelled. */
class MutationOwner(@JvmField val priority: MutationPriority, @JvmField val job: TaskJob) {
    fun canInterrupt(other: MutationOwner) = priority >= other.priority
    // Cancels with a plain CancellationException. Compose's MutatorMutex cancels with its own
    // MutationInterruptedException subclass, so code that checks the exception's class sees a
    // difference, though both carry this message.
    fun cancel() = job.cancel(CancellationException("Mutation interrupted"))
}

/** MutatorMutex: the current mutation and the lock the mutations run under one at a time. */
class PriorityMutex {
    @JvmField val current = AtomicReference<MutationOwner?>(null)
    @JvmField val lock = Mutex()

    fun claim(owner: MutationOwner) {
        while (true) {
            val old = current.get()
            if (old != null && !owner.canInterrupt(old)) throw CancellationException("Current mutation had a higher priority")
            if (current.compareAndSet(old, owner)) { old?.cancel(); return }
        }
    }
}

/** A still-capture request's completion: handler runs when it ends (with its failure, if any). */
interface CompletableTask { fun onCompletion(handler: (Throwable?) -> Unit) }

class CameraSession(@JvmField var open: Boolean = false) { fun isOpen() = open }
class PendingCapture

/** The still-capture requests: the attached camera, the parked requests, and submit. */
abstract class CaptureRequestQueue {
    @JvmField var camera: CameraSession? = null
    @JvmField val lock = Mutex()
    @JvmField val pending = ConcurrentLinkedQueue<PendingCapture>()
    abstract fun submit(request: PendingCapture, camera: CameraSession): Any
}

/** Kind 9: a submitted request that failed is parked again for a later camera. */
class RequestCallback(@JvmField val queue: CaptureRequestQueue, @JvmField val deferred: Any, @JvmField val request: PendingCapture,
                      @JvmField val camera: CameraSession, @JvmField val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) { if (cause != null) queue.pending.add(request) }
}

object LogGate { @JvmStatic fun isLoggable(level: Int, tag: String) = Log.isLoggable(tag, level) }
