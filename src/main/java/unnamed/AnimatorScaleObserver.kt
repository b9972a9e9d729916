/*
 * Bundles four unrelated suspend actions into one class, chosen by the constructor that ran and
 * recorded in kind. Kind 0 runs a block under a priority mutex on behalf of the caller's job. Kind
 * 1 submits one capture request to the queue's current camera, or parks it in the pending list.
 * Kind 2 drains that pending list onto an open camera. Kind 3 watches a content URI and emits the
 * animator duration scale each time the signal channel reports a change.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver as MutableStateBox
import android.net.Uri
import android.provider.Settings
import android.util.Log

class AnimatorScaleObserver {
    /**
     * Set once per constructor to 3, 2, 1 or 0; only the lateinit fields of that constructor are
     * initialised, so any other branch reading them would throw.
     */
    private val kind: Byte
    private lateinit var resolver: ContentResolver
    private lateinit var uri: Uri
    private lateinit var observerHolder: MutableStateBox
    private lateinit var param: SignalChannel
    private lateinit var context: Context
    private lateinit var queue: CaptureRequestQueue
    /**
     * Nullable and compared with queue.camera in kind 1; null always differs from a present
     * camera.
     */
    private var camera: CameraSession? = null
    private lateinit var request: PendingCapture
    private lateinit var priority: MutationPriority
    private lateinit var mutex: PriorityMutex
    private lateinit var block: suspend () -> Any?

    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observerHolder: MutableStateBox,
        param: SignalChannel,
        context: Context
    ) {
        kind = 3
        this.resolver = resolver
        this.uri = uri
        this.observerHolder = observerHolder
        this.param = param
        this.context = context
    }

    constructor(queue: CaptureRequestQueue) {
        kind = 2
        this.queue = queue
    }

    constructor(queue: CaptureRequestQueue, camera: CameraSession?, request: PendingCapture) {
        kind = 1
        this.queue = queue
        this.camera = camera
        this.request = request
    }

    constructor(priority: MutationPriority, mutex: PriorityMutex, block: suspend () -> Any?) {
        kind = 0
        this.priority = priority
        this.mutex = mutex
        this.block = block
    }

    suspend fun invokeSuspend(receiver: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val scope = receiver as TaskScope
                // The receiver must be a TaskScope whose context holds a job, or the cast or the
                // !! throws.
                val job = scope.context().get(ContextKeys.JOB)!! as TaskJob
                val owner = MutationOwner(priority, job)
                // The owner pairs the priority with the job and is claimed before the lock is
                // taken.
                mutex.claim(owner)
                val lock = mutex.lock
                lock.lock()
                try {
                    try {
                        return block()
                    } finally {
                        // Clear the slot only while this owner still holds it
                        val current = mutex.current
                        // Retries the compare-and-set while the slot still holds this owner; if
                        // another owner has replaced it, the loop stops without clearing it.
                        while (!current.compareAndSet(owner, null) && current.get() === owner) {
                        }
                    }
                } finally {
                    // Unlocking in the outer finally releases the lock even when block throws, but
                    // only after the slot is handled.
                    lock.unlock(null)
                }
            }
            1 -> {
                var retryLater = true
                val current = queue.camera
                // Submits only when a camera exists and differs from the recorded one; with no
                // camera, or the same camera, the request is parked instead.
                if (current != null && camera != current) {
                    val deferred = queue.submit(request, current)
                    (deferred as CompletableTask).onCompletion(
                        RequestCallback(queue, deferred, request, current, 9)
                    )
                    retryLater = false
                }
                if (!retryLater) {
                    return Unit
                }
                val lock = queue.lock
                lock.lock()
                try {
                    // Added under the queue lock, the same lock that kind 2 holds while draining.
                    queue.pending.add(request)
                } finally {
                    lock.unlock(null)
                }
                if (LogGate.isLoggable(3, "CXCP")) {
                    Log.d(
                        "CXCP",
                        "StillCaptureRequestControl: failed to submit " + request +
                            ", will be retried with a future UseCaseCamera"
                    )
                }
                return Unit
            }
            2 -> {
                // Without a camera, or with one that is not open, pending requests stay queued.
                val current = queue.camera ?: return Unit
                if (!current.isOpen()) {
                    return Unit
                }
                val lock = queue.lock
                lock.lock()
                try {
                    // Empties the whole list while holding the lock, submitting each request to
                    // the same camera; a null poll is skipped.
                    while (!queue.pending.isEmpty()) {
                        val next = queue.pending.poll()
                        if (next != null) {
                            val deferred = queue.submit(next, current)
                            (deferred as CompletableTask).onCompletion(
                                RequestCallback(queue, deferred, next, current, 9)
                            )
                        }
                    }
                } finally {
                    lock.unlock(null)
                }
                return Unit
            }
            else -> {
                val sender = receiver as ValueSender
                val observer = observerHolder
                resolver.registerContentObserver(uri, false, observer)
                try {
                    val watcher = param.iterator()
                    while (true) {
                        val signaled = watcher.awaitChange()
                        // A false result from awaitChange ends the loop and leads to
                        // unregistering.
                        if (!signaled) break
                        watcher.release()
                        val scale = Settings.Global.getFloat(context.contentResolver,
                            Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
                        sender.send(scale)
                    }
                } finally {
                    // In finally, so the observer is removed even when the loop ends through
                    // cancellation or a send failure.
                    resolver.unregisterContentObserver(observer)
                }
                return Unit
            }
        }
    }

}
