// Stand-in: the library internals that MultiTypeHolder (a merge of CameraX's preview, image
// capture and lifecycle helpers, the profile installer's callbacks, Compose's snapshot, lazy
// layout and pointer input helpers, and the receipt scanner's rotation search) and
// DelayedStateWriter call under invented names. The camera is a device: nothing here drives one;
// each type keeps the members the callers touch, joined to the platform or Kotlin type where one
// does the work.
package unnamed

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.widget.FrameLayout
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// ── The interfaces MultiTypeHolder implements ──
interface KeyDescriber { fun describeKey(key: Any?): Any? }
interface FunctionMapper { fun apply(input: Any?): FlowResult }
interface SurfaceRequestListener { fun onSurfaceRequested(request: PreviewSurfaceRequest) }
interface ResultListener {
    fun onResult(result: Any?)
    fun handleFailure(error: Throwable?)
}
interface FutureSetter { fun setFutureResult(callback: ResultCallback): Any? }
interface LogCompressor { fun logCompressedProfile() }
interface IteratorSource {
    fun iterator2(): Iterator<*>
    /** The elements, gathered into a list (IteratorContinuation is its frame). */
    suspend fun collect(): List<Any?> = iterator2().asSequence().toList()
}
interface InstallResultHandler { fun onInstallResult(resultCode: Int, value: Any?) }
interface FailureListener { fun onFailure(e: Exception) }

// ── Kotlin, platform and concurrency helpers ──
object PreBuffers { @JvmStatic fun wrap(array: IntArray): Any = java.nio.IntBuffer.wrap(array) }
object RuntimeErrors { @JvmStatic fun raise(message: String): Nothing = throw IllegalStateException(message) }
object ThreadChecks { @JvmStatic fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper() }
/**
 * A failed post is dropped silently here, where ContextCompat's main executor throws
 * RejectedExecutionException.
 */
object MainExecutors { @JvmStatic fun of(context: Context): Executor = Executor { Handler(context.mainLooper).post(it) } }
object TextLog { @JvmStatic fun debug(tag: String, message: String) { android.util.Log.d(tag, message) } }
object StateChecks { @JvmStatic fun check(message: String, condition: Boolean) { check(condition) { message } }
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message) }
class WrappedException(cause: Throwable) : RuntimeException(cause)
typealias ResumableTask = kotlin.coroutines.Continuation<Any?>
typealias ReadObserver = (Any) -> Unit

/** A Long-keyed map (LongSparseArray) with put(value, key) as the callers order it. */
class LongSparseMap(capacity: Int = 10) {
    private val map = HashMap<Long, Any?>(capacity)
    fun get(key: Long): Any? = map[key]
    fun put(value: Any?, key: Long) { map[key] = value }
    fun remove(key: Long) { map.remove(key) }
}

/** Compose's store of managed values: entered once into a composition. */
class ManagedValuesStore {
    @JvmField var disposed = false
    @JvmField var entered = false
    fun enter() {}
}

class ByteStoreApi28(@JvmField val size: Int)
class ByteStoreLegacy(@JvmField val size: Int)

/** Compose's TextUnit packing: the unit type in bits 32..39, the value's float bits below. */
object ValueBits {
    @JvmStatic fun rawType(v: Long): Long = v and 0xFF00000000L
    @JvmStatic fun value(v: Long): Float = Float.fromBits(v.toInt())
}
object ValueBits2 { @JvmStatic fun matches(a: Long, b: Long): Boolean = a == b }

// ── Futures (ListenableFuture, CallbackToFutureAdapter) ──
class FlowResult : java.util.concurrent.CompletableFuture<Any?>()
/**
 * FlowResult here is a CompletableFuture, so it has no addListener as Guava's ListenableFuture
 * does.
 */
object FlowUtils { @JvmStatic fun completedFuture(value: Any?): FlowResult = FlowResult().apply { complete(value) }
    @JvmStatic fun of(value: Any?): FlowResult = completedFuture(value) }
object FutureConstants { @JvmField val EMPTY: FlowResult = FlowUtils.completedFuture(null) }
/**
 * The task runs at once and its normal return completes the future with null;
 * CallbackToFutureAdapter instead waits for the completer it hands the resolver, and fails the
 * future if that completer is dropped unset.
 */
object FutureAdapter { @JvmStatic fun getFuture(task: Runnable): FlowResult = FlowResult().apply { try { task.run(); complete(null) } catch (e: Throwable) { completeExceptionally(e) } } }
interface CallableTransform { fun applyValue(input: Any?): Any? }
class ResultCallback {
    @JvmField val future = java.util.concurrent.CompletableFuture<Any?>()
    fun set(value: Any?): Boolean = future.complete(value)
    /**
     * A null error fails the future with a new NullPointerException, where the androidx completer
     * throws one instead.
     */
    fun setException(e: Throwable?): Boolean = future.completeExceptionally(e ?: NullPointerException())
}
interface ResultHolder { fun accept(result: Any?) }
class FutureChainTask { @JvmField var completer: ResultCallback? = null }
class ListFutureTask { @JvmField var completer: ResultCallback? = null }

/** An atomic created/creating/pending state. */
enum class UpdateState { PENDING, CREATING, CREATED }
class UpdateHolder(@Volatile @JvmField var state: Any?) {
    fun compareAndSet(expect: Any?, update: Any?): Boolean = valueUpdater.compareAndSet(this, expect, update)
    companion object {
        @JvmField val valueUpdater: AtomicReferenceFieldUpdater<UpdateHolder, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(UpdateHolder::class.java, Any::class.java, "state")
    }
}
object AtomicFactory { @JvmStatic fun create(state: UpdateState): UpdateHolder = UpdateHolder(state) }
interface CreationSource
class ActiveBookState
enum class BookStateKind { DEFAULT }

// ── CameraX: the preview view, surface requests, capture packets, lifecycle ──
interface QuirkSet { fun get(type: Class<*>): Any? }
interface CameraInfoInternal { fun sensorRect(): Rect }
interface CameraStateObservable { fun addObserver(executor: Executor, observer: Any?) }
interface CameraInternal {
    fun cameraInfo(): CameraInfoInternal
    fun stateObservable(): CameraStateObservable
}
interface PreviewSurfaceRequest {
    val camera: CameraInternal
    fun addCancellationListener(executor: Executor, listener: Runnable)
}
class PointFactory { @JvmField var sensorRect: Rect? = null }
open class PreviewBackend(@JvmField val view: CameraPreviewView, @JvmField val transformation: Any?) {
    /**
     * Does nothing and never runs listener; CameraX's preview implementations attach a surface to
     * the request and call the listener once that surface is no longer in use.
     */
    open fun start(request: PreviewSurfaceRequest, listener: Runnable) {}
}
class SurfaceViewBackend(view: CameraPreviewView, transformation: Any?) : PreviewBackend(view, transformation)
class TextureViewBackend(view: CameraPreviewView, transformation: Any?) : PreviewBackend(view, transformation) {
    @JvmField var surfaceDetached = false
    @JvmField var nextFrameCompleter: AtomicReference<Any?>? = null
}
class SurfaceSession(@JvmField val cameraInfo: CameraInfoInternal, @JvmField val streamState: Any?, @JvmField val backend: PreviewBackend)
open class CameraPreviewView(context: Context) : FrameLayout(context) {
    @JvmField var cameraInfo: CameraInfoInternal? = null
    @JvmField val pointFactory = PointFactory()
    @JvmField var implementation: PreviewBackend = SurfaceViewBackend(this, null)
    @JvmField var implementationMode = 0
    @JvmField var transformation: Any? = null
    @JvmField var streamState: Any? = null
    @JvmField val activeSession = AtomicReference<Any?>()
    @JvmField val contentView = FrameLayout(context)
    companion object {
        // Only mode 1 picks the texture view here; PreviewView also picks it on API 24 and lower,
        // on legacy camera devices, for RGBA8888 requests and under SurfaceView quirks.
        @JvmStatic fun shouldUseTextureView(request: PreviewSurfaceRequest, mode: Int): Boolean = mode == 1
    }
}
/** A runnable that hands its values back to its owner's work of the kind. */
class Initializer(@JvmField val owner: Any?, @JvmField val value: Any?, @JvmField val kind: Int) : Runnable { override fun run() {} }
class StateEntry(@JvmField val owner: Any?, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : Runnable { override fun run() {} }
class Runnable2(@JvmField val holder: Any?, @JvmField val kind: Int) : Runnable { override fun run() {} }
class WorkerTask(@JvmField val task: Runnable, @JvmField val latch: java.util.concurrent.CountDownLatch, @JvmField val kind: Int) : Runnable {
    override fun run() { task.run(); latch.countDown() }
}
class CameraTask(@JvmField val holder: CameraHolder, @JvmField val kind: Int) : Runnable { override fun run() {} }
class RegistryEntry(@JvmField val owner: Any?)
class CameraRegistry { @JvmField val entries = ArrayList<RegistryEntry>() }
class CameraHolder {
    @JvmField val registry = CameraRegistry()
    @JvmField val stateLock = Any()
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var initState = 0
    @JvmField var executorThread: Any? = null
    @JvmField var shutdownFuture: FlowResult = FutureConstants.EMPTY
    companion object { @JvmStatic fun release(thread: Any?) {} }
}
object StateOrdinal { @JvmStatic fun of(state: Int): Int = state }
class ResultHolder2 {
    @JvmField var cameraX: Any? = null
    @JvmField val lock = Any()
    @JvmField var initializeFuture: FlowResult? = null
    @JvmField var shutdownFuture: FlowResult? = null
    @JvmField val cache: Any = HashMap<Any?, Any?>()
    @JvmField val registered: Any = HashSet<Any?>()
    fun attach(first: Any?, second: Any?) {}
}
interface ImagePlane { fun buffer(): ByteBuffer }
interface ImageFrame { fun planes(): Array<ImagePlane> }
class ExifData(@JvmField val stream: InputStream)
class NotificationComponent(@JvmField val exif: ExifData)
class ProcessedImage(@JvmField val data: Any?, @JvmField val exif: NotificationComponent?, @JvmField val format: Int, @JvmField val size: Size,
                     @JvmField val cropRect: Rect, @JvmField val rotationDegrees: Int, @JvmField val transform: Matrix, @JvmField val captureResult: Any?)
val PacketQuality.packet: ProcessedImage get() = packet0
val PacketQuality.jpegQuality: Int get() = jpegQuality0
class EncodeException(message: String) : Exception(message)
object JpegEncoder {
    /**
     * Always throws EncodeException in this stub, so no frame is ever encoded, unlike CameraX's
     * YUV-to-JPEG step, which returns the compressed bytes.
     */
    @JvmStatic fun encode(image: ImageFrame, crop: Rect, quality: Int, rotationDegrees: Int): ByteArray = throw EncodeException("no YUV encoder on this host")
}
object IdentityRect { @JvmField val BOUNDS = Matrix() }

// ── The profile installer, alarms and listeners ──
interface Alarm
interface AlarmFlow { suspend fun collect(alarm: Alarm): Nothing }
class Listener(@JvmField val retained: Boolean)
class ListenerHolder { @JvmField val listeners = ArrayList<Listener>() }

// ── Compose: pointer input, snapshots, lazy layout items ──
class PointerSample(
    @JvmField val id: Long, @JvmField val uptime: Long, @JvmField val position: Long, @JvmField val screenPosition: Long, @JvmField val down: Boolean,
    @JvmField val pressure: Float, @JvmField val type: Int, @JvmField val historical: Any?, @JvmField val scrollDelta: Long,
    @JvmField val originalPosition: Long, @JvmField val classification: Int, @JvmField val motionEvent: Any?,
)
class PointerInputBatch(@JvmField val events: ArrayList<PointerSample>)
class PointerHistory(@JvmField val uptime: Long, @JvmField val screenPosition: Long, @JvmField val down: Boolean)
class PointerChange(
    @JvmField val id: Long, @JvmField val uptime: Long, @JvmField val position: Long, @JvmField val down: Boolean, @JvmField val pressure: Float,
    @JvmField val previousUptime: Long, @JvmField val previousPosition: Long, @JvmField val previousDown: Boolean, @JvmField val type: Int,
    @JvmField val historical: Any?, @JvmField val scrollDelta: Long, @JvmField val originalPosition: Long, @JvmField val classification: Int,
    @JvmField val motionEvent: Any?,
) {
    @JvmField val pressed = down
    @JvmField val previousPressed = previousDown
    @JvmField var consumed = false
}
class PointerChangeBatch(@JvmField val changes: LongSparseMap, @JvmField val batch: PointerInputBatch)
interface PositionMapper { fun screenToLocal(position: Long): Long }
class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
interface Snapshot { fun readObserver(): ReadObserver? }
/** The current snapshot: this stand-in composes without snapshots, so there is none. */
object SnapshotScope {
    /**
     * Always null here; Compose's Snapshot.current is never null and gives the global snapshot
     * when no other is current.
     */
    @JvmStatic fun current(): Snapshot? = null
    /**
     * Returns its argument and makes nothing current, and restoreNonObservable restores nothing;
     * Compose makes the snapshot current and returns the one it replaced.
     */
    @JvmStatic fun makeCurrentNonObservable(snapshot: Snapshot?): Any? = snapshot
    @JvmStatic fun restoreNonObservable(snapshot: Snapshot?, previous: Any?, observer: ReadObserver?) {}
}
class SlotConstraints(@JvmField val packed: Long)
class SlotEntry(@JvmField val index: Any, @JvmField val constraints: Any)
interface SlotTable { fun slotsFor(index: Int): Any }
class ItemSet(@JvmField val slots: SlotTable)
class ItemWrapper(@JvmField val key: Any?, @JvmField val index: IntBox, @JvmField val slots: List<*>, @JvmField val start: Int, @JvmField val set: ItemSet)
interface ItemRequester { fun request(index: Int, constraints: Long, pinned: Boolean, wrapper: ItemWrapper): Any? }
class ItemSource(@JvmField val requester: ItemRequester, @JvmField val currentSet: MutableStateBox<Any?>) {
    @JvmField var usePinned = false
    @JvmField var pinnedSet: ItemSet? = null
    companion object { @JvmField val sharedBatch = Any() }
}
class FrameKey(@JvmField val index: Int, @JvmField val state: FrameState)
class FrameState(@JvmField val content: Any?)
class FrameBatch(@JvmField val items: Any?)
interface FrameProvider { fun request(index: Int, content: Any?, config: Any?, key: FrameKey): FrameBatch }
/**
 * continueWith ignores priority and takes no lock; LazyListState.scroll waits on its mutator
 * mutex, cancelling a running scroll of no higher priority.
 */
class ContinuationOwner(@JvmField val frameState: MutableStateBox<Any?>, @JvmField val frameProvider: FrameProvider, @JvmField val layoutConfig: Any?) {
    /** The list's scroll: runs block with the list as its scope (nothing scrolls on this host). */
    suspend fun continueWith(priority: PendingTaskRef?, block: PendingState?): Any? =
        block?.let { kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { c -> it.invoke(this, c) } }
}

// ── DelayedStateWriter's store and owner ──
interface StateValue
interface StateStore { fun save(state: StateValue) }
class StateOwner {
    @JvmField var primaryState: StateValue? = null
    @JvmField var secondaryState: StateValue? = null
}
object Delays { suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis) }
