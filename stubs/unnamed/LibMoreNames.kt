// Stand-in: small library names that the last recovered files call (Kotlin's float range and
// asReversed index, CameraX's surface config types, Compose's looper-thread context), called
// members only, joined to the stand-ins and real packages that stand.
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.android.asCoroutineDispatcher

/** Kotlin's closed float range, 0f..0f by default. */
data class c80(@JvmField val start: Float = 0f, @JvmField val endInclusive: Float = 0f)

/** asReversed's index mapping: index i of the view is lastIndex - i of the list it wraps. */
object ListIndexes {
    @JvmStatic fun toDelegateIndex(index: Int, list: List<*>): Int =
        if (index in list.indices) list.lastIndex - index else throw IndexOutOfBoundsException("Element index $index must be in range [${list.indices}].")
}

/** CameraX's surface config types: the image format, the size class and the stream use case. */
enum class ImageFormat { YUV, JPEG, JPEG_R, RAW, PRIV }
enum class SurfaceSize { S720P_16_9, S1080P_4_3, S1080P_16_9, S1440P_16_9, UHD, X_VGA }
enum class StreamUseCase { DEFAULT }

/** Compose's UI dispatcher of a looper thread: its choreographer as a context element; dispatcher posts to its handler. */
class ChoreographerFrameSource(@JvmField val choreographer: Choreographer, handler: Handler) : AbstractCoroutineContextElement(INSTANCE) {
    /**
     * asCoroutineDispatcher posts every task to the handler. Compose's AndroidUiDispatcher can
     * also run its queued work from a Choreographer frame callback, so the order against frames
     * can differ.
     */
    @JvmField val dispatcher: CoroutineContext = handler.asCoroutineDispatcher()
    companion object INSTANCE : CoroutineContext.Key<ChoreographerFrameSource>
}

/** CoroutineContext.plus under the name the thread's context is built with. */
object FlowBuilder {
    @JvmStatic fun create(context: CoroutineContext, other: CoroutineContext): CoroutineContext = context + other
}

/** HandlerCompat under another name. */
abstract class HandlerFactory : HandlerCompat()

/** A looper thread's scheduler: a HandlerHolder over its handler; create() is the main thread's. */
class HandlerScheduler(handler: Handler) : HandlerHolder(handler)
object MainThreadScheduler {
    @JvmStatic fun create() = HandlerScheduler(HandlerCompat.createHandler(Looper.getMainLooper()))
}

/** Compose's MutatePriority, the priority a scroll or a bring-into-view runs with. */
enum class PendingTaskRef { Default, UserInput, PreventUserInput }

/** The owners whose suspend members the last continuation frames re-enter: a scrollable's mutate, bring-into-view. */
interface ResumeOwner { suspend fun resume(priority: PendingTaskRef?, block: pb3?): Any? }
/** A scroll's block, run with its scope. */
interface PendingState : ContinuationBlock
interface CallOwner { suspend fun continueCall(rect: PendingCall?): Any? }
