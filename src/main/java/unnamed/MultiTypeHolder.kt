/*
 * Wraps one untyped payload together with a byte kind tag and implements many unrelated callback
 * interfaces on top of it. Each method casts the payload to the one type it needs, so a holder
 * only works for the methods that match the payload it was built with. Some methods branch on the
 * kind: onResult, setFutureResult, handleFailure, and the kind-only and QuirkSet constructors. The
 * rest ignore it. A few methods depend on each other's state. awaitPending and then markCreated
 * move an UpdateHolder from PENDING through CREATING to CREATED. writeLong writes through
 * writeByte2 and writeFloat2 to a Parcel. copyJpegPacket reads its quirk from the nested holder
 * that the QuirkSet constructor builds.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Region
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.util.Rational
import android.util.Size

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.profileinstaller.ProfileInstallReceiver

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.Buffer
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * One class stands in for many small callbacks, and the payload and kind passed at construction
 * decide which of them can be called without a ClassCastException.
 */
class MultiTypeHolder : KeyDescriber, FunctionMapper, SurfaceRequestListener, ResultListener, FutureSetter, LogCompressor, IteratorSource, InstallResultHandler, FailureListener {
    /**
     * Tag chosen by the constructor; only some methods read it, and the values have meaning only
     * inside those when branches.
     */
    val kind: Byte
    /**
     * Mutable so that delegating constructors can start from null and fill it in afterwards.
     */
    var payload: Any? = null

    constructor(payload: Any?, kind: Byte) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Wraps a freshly zeroed int array of the given length and tags it 17.
     */
    constructor(size: Int) : this(PreBuffers.wrap(IntArray(size)), 17.toByte()) { }
    constructor(reader: BitmapTextReader) : this(reader, 26.toByte()) { }
    /**
     * Starts from a null payload and builds a default payload for the kinds it knows; any other
     * kind keeps null.
     */
    constructor(kind: Byte) : this(null as Any?, kind) {
        when (kind.toInt()) {
            1 -> payload = null
            15 -> {
                val store = ManagedValuesStore()
                payload = store
                // A disposed store is left as is; a store that is not disposed is entered once and
                // then flagged, and a second entry is reported through RuntimeErrors.
                if (!store.disposed) {
                    if (store.entered) {
                        RuntimeErrors.raise("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.entered = true
                }
            }
            // Picks the API 28 byte store on Android P and later and the legacy one below that;
            // both get the same size argument of 16.
            21 -> payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ByteStoreApi28(16) else ByteStoreLegacy(16)
            22 -> payload = LongSparseMap()
            28 -> payload = Region()
        }
    }

    constructor(source: CreationSource) : this(AtomicFactory.create(UpdateState.PENDING), 29.toByte()) { }
    /**
     * Kind 8 keeps the IncorrectJpegMetadataQuirk looked up from quirks, which copyJpegPacket
     * treats as nullable; any other kind nests a kind-8 holder, which copyJpegPacket reads through
     * payload.payload.
     */
    constructor(quirks: QuirkSet, kind: Byte) : this(null as Any?, kind) {
        if (kind.toInt() == 8) this.payload = quirks.get(IncorrectJpegMetadataQuirk::class.java)
        else this.payload = MultiTypeHolder(quirks, 8.toByte())
    }

    constructor(state: ActiveBookState) : this(state, 27.toByte()) {
        val v = BookStateKind.DEFAULT
    }

    /**
     * Treats the key as an ImportResultItem and returns its text with surrounding whitespace
     * trimmed.
     */
    override fun describeKey(key: Any?): Any? {
        return (key as ImportResultItem).text.trim().toString()
    }

    @Throws(TypedException::class)
    override fun apply(input: Any?): FlowResult {
        // Runs the transform synchronously and wraps its value in an already completed future;
        // anything applyValue throws escapes before a future exists.
        return FlowUtils.completedFuture((this.payload as CallableTransform).applyValue(input))
    }

    /**
     * Does its work only on the main thread; when called from another thread it posts an
     * Initializer carrying this request to the view's main executor instead.
     */
    override fun onSurfaceRequested(request: PreviewSurfaceRequest) {
        if (!ThreadChecks.isMainThread())  {
            MainExecutors.of((payload as CameraPreviewView).context).execute(Initializer(this, request, 27))
        } else {
            TextLog.debug("PreviewView", "Surface requested by Preview.")
            val camera = request.camera
            (payload as CameraPreviewView).cameraInfo = camera.cameraInfo()
            val pointFactory = (payload as CameraPreviewView).pointFactory
            val sensorRect = camera.cameraInfo().sensorRect()
            Rational(sensorRect.width(), sensorRect.height())
            synchronized(pointFactory) {
                pointFactory.sensorRect = sensorRect
            }
            // Cancellation is delivered on the view's main executor, the same thread the rest of
            // this method runs on.
            request.addCancellationListener(MainExecutors.of((payload as CameraPreviewView).context), StateEntry(this, camera, request, 2))
            val backend = (payload as CameraPreviewView).implementation
            val mode = (payload as CameraPreviewView).implementationMode
            // The current backend is kept only when it is already a SurfaceViewBackend and the
            // request does not require a TextureView; in every other case it is rebuilt.
            if (backend !is SurfaceViewBackend || CameraPreviewView.shouldUseTextureView(request, mode)) {
                (payload as CameraPreviewView).implementation = if (CameraPreviewView.shouldUseTextureView(request, (payload as CameraPreviewView).implementationMode)) {
                    // A new texture backend starts with its surface marked as attached and an
                    // empty slot for the next-frame completer.
                    TextureViewBackend(payload as CameraPreviewView, (payload as CameraPreviewView).transformation).also {
                        it.surfaceDetached = false
                        it.nextFrameCompleter = AtomicReference()
                    }
                } else {
                    SurfaceViewBackend(payload as CameraPreviewView, (payload as CameraPreviewView).transformation)
                }
            }
            // The session is published as the view's active session before it starts observing
            // camera state, so the observer and the view refer to the same object.
            val session = SurfaceSession(camera.cameraInfo(), (payload as CameraPreviewView).streamState, (payload as CameraPreviewView).implementation).also {
                (payload as CameraPreviewView).activeSession.set(it)
            }
            camera.stateObservable().addObserver(MainExecutors.of((payload as CameraPreviewView).context), session)
            (payload as CameraPreviewView).implementation.start(request, StateEntry(this, session, camera, 3))
            // Adds the content view only when it is not already a child; adding the same child
            // twice makes Android throw.
            if ((payload as CameraPreviewView).indexOfChild((payload as CameraPreviewView).contentView) == -1) {
                (payload as CameraPreviewView).addView((payload as CameraPreviewView).contentView)
            }
        }
    }

    /**
     * Kind 4 completes a ResultCallback and routes any exception from set into setException; kind
     * 14 ignores the result; every other kind forwards it to a ResultHolder.
     */
    override fun onResult(result: Any?) {
        when (kind.toInt()) {
            4 -> {
                val callback = payload as ResultCallback
                try {
                    callback.set(result)
                } catch (e: Throwable) {
                    callback.setException(e)
                }
            }

            14 -> {

            }

            else -> {
                (payload as ResultHolder).accept(result)
            }
        }
    }

    /**
     * Stores the completer that an adapter hands over and returns a label string built from the
     * task or this holder. The state check makes a second call fail because the completer is
     * already set.
     */
    override fun setFutureResult(callback: ResultCallback): Any? {
        return when (this.kind.toInt()) {
            2 -> {
                val chain = this.payload as FutureChainTask
                StateChecks.check("The result can only set once!", chain.completer == null)
                chain.completer = callback
                "FutureChain[${chain}]"
            }

            else -> {
                val future = payload as ListFutureTask
                StateChecks.check("The result can only set once!", future.completer == null)
                future.completer = callback
                "ListFuture[${this}]"
            }
        }
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The payload must be a List; the iterator comes straight from it.
     */
    override fun iterator2(): Iterator<*> {
        return (this.payload as List<*>).iterator()
    }

    /**
     * Maps an installer result code to its constant name; 9 and any unknown code produce an empty
     * message.
     */
    override fun onInstallResult(resultCode: Int, value: Any?) {
        val name = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only the not-found, IO and parse results are logged as errors, together with the value
        // cast to a nullable Throwable; all other codes go to debug.
        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            Log.e("ProfileInstaller", name, value as Throwable?)
        } else {
            Log.d("ProfileInstaller", name)
        }

        (payload as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Claims the PENDING to CREATING step atomically, so only one caller can win; a loser, whose
     * holder is in any other state, gets a NullPointerException.
     */
    suspend fun awaitPending() {
        if (!(payload as UpdateHolder).compareAndSet(UpdateState.PENDING, UpdateState.CREATING)) {
            throw NullPointerException()
        }
    }

    /**
     * Kind 4 only fails its callback; otherwise the holder's main-thread task runs first, then the
     * camera shuts down and the holder's caches are reset.
     */
    override fun handleFailure(error: Throwable?) {
        when (kind.toInt()) {
            4 -> (payload as ResultCallback).setException(error)
            else -> {
                val holder = (payload as ResultHolder2)
                val task = Runnable2(holder, 17)
                // The task runs inline on the main thread; elsewhere it is posted and this thread
                // blocks until the task counts the latch down.
                if (ThreadChecks.isMainThread()) {
                    task.run()
                } else {
                    val latch = CountDownLatch(1)
                    // Handler.post returns false when the main looper cannot accept the message,
                    // and that case is turned into a state-check failure.
                    StateChecks.check("Unable to post to main thread",
                        Handler(Looper.getMainLooper()).post(WorkerTask(task, latch, 8)))
                    try {
                        // Waits at most 30000 ms; a timeout becomes an IllegalStateException, and
                        // an interrupt is rethrown wrapped.
                        if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw IllegalStateException("Timeout to wait main thread execution")
                        }
                    } catch (e: InterruptedException) {
                        throw WrappedException(e)
                    }
                }

                // Drop this holder's registrations and shut the camera down
                val camera = holder.cameraX as CameraHolder?
                val future: FlowResult
                if (camera != null) {
                    // Registry entries owned by this holder are removed before the camera state is
                    // examined.
                    camera.registry.entries.removeAll { it.owner == holder }
                    val current = holder.cameraX as CameraHolder
                    future = synchronized(current.stateLock) {
                        current.handler.removeCallbacksAndMessages("retry_token")
                        // State 0 is marked 5 with an already empty future; state 1 throws; states
                        // 2 and 3 are marked 5, release the executor thread and start a new
                        // shutdown future; any other state returns the shutdown future already
                        // stored.
                        val state = StateOrdinal.of(current.initState)
                        if (state != 0) {
                            if (state == 1) {
                                throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
                            }
                            if (state == 2 || state == 3) {
                                current.initState = 5
                                CameraHolder.release(current.executorThread)
                                current.shutdownFuture = FutureAdapter.getFuture(CameraTask(current, 3))
                            }
                            current.shutdownFuture
                        } else {
                            current.initState = 5
                            FutureConstants.EMPTY
                        }
                    }
                } else {
                    future = FutureConstants.EMPTY
                }

                // Clears the init future, stores the shutdown future and empties both collections
                // under the holder's lock, so other code holding that lock sees them change
                // together.
                synchronized(holder.lock) {
                    holder.initializeFuture = null
                    holder.shutdownFuture = future
                    (holder.cache as HashMap<*, *>).clear()
                    (holder.registered as HashSet<*>).clear()
                }
                holder.attach(null, null)
            }

        }

    }

    /**
     * Collecting the AlarmFlow never returns normally, which the Nothing return type records; it
     * ends only by exception or cancellation.
     */
    suspend fun runSuspend(alarm: Alarm): Nothing {
        (payload as AlarmFlow).collect(alarm)
    }

    fun writeByte2(v: Byte) {
        (payload as Parcel).writeByte(v)
    }

    fun writeFloat2(v: Float) { (payload as Parcel).writeFloat(v) }

    /**
     * For example, a raw type matching 1L shl 32 writes byte 1 followed by the float value, while
     * a type matching 0 writes only byte 0.
     */
    fun writeLong(v: Long) {
        // Unit type as 0, 1 or 2, followed by the value unless the type is unset
        var pos = 0
        val v2 = ValueBits.rawType(v)
        when {
            ValueBits2.matches(v2, 0L) -> pos = 0
            ValueBits2.matches(v2, 1L shl 32) -> pos = 1
            ValueBits2.matches(v2, 1L shl 33) -> pos = 2
        }
        writeByte2(pos.toByte())
        if (!ValueBits2.matches(ValueBits.rawType(v), 0L)) {
            writeFloat2(ValueBits.value(v))
        }
    }

    /**
     * Retained listeners are never removed here; other listeners are removed while holding the
     * lock on the listener list.
     */
    fun removeListener(listener: Listener) {
        if (!listener.retained) {
            val h = payload as ListenerHolder
            synchronized (h.listeners) {
                h.listeners.remove(listener)
            }
        }

    }

    /**
     * Copies the first plane of a JPEG frame into a byte array, trimming the leading bytes when
     * the metadata quirk is present, and keeps the packet's metadata. The exif must be non-null.
     */
    fun copyJpegPacket(packet: PacketQuality, format: Int): ProcessedImage {
        val source = packet.packet
        val quirkHolder = payload as MultiTypeHolder
        val image = source.data as ImageFrame
        val quirk = quirkHolder.payload as IncorrectJpegMetadataQuirk?
        var start = 0
        var bytes: ByteArray
        if (quirk != null) {
            val buffer = image.planes()[0].buffer()
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(bytes)
            // Walk the JPEG segments; if the chain breaks before the start-of-scan marker,
            // drop everything before the next start-of-image marker.
            var searchPos = 2
            var segmentPos = 2
            while (true) {
                // A segment is followed only while its four header bytes lie inside the buffer;
                // its length field is big-endian and excludes the two marker bytes. For example,
                // bytes 0x00 0x10 at segmentPos 2 move segmentPos to 2 + 16 + 2 = 20.
                if (segmentPos + 4 <= capacity && bytes[segmentPos].toInt() == -1) {
                    // When the start-of-scan marker is reached, start is still 0, so the copy
                    // below keeps the whole buffer up to its limit.
                    if (bytes[segmentPos + 1].toInt() != -38) {
                        segmentPos += ((bytes[segmentPos + 2].toInt() and 0xff) shl 8 or (bytes[segmentPos + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // The search starts at offset 2, past the image's own leading marker. If no
                    // later start-of-image pair exists, start becomes -1 and the untrimmed copy is
                    // kept.
                    while (true) {
                        val next = searchPos + 1
                        if (next >= capacity) {
                            start = -1
                            break
                        }
                        if (bytes[searchPos].toInt() == -1 && bytes[next].toInt() == -40) {
                            start = searchPos
                            break
                        }
                        searchPos = next
                    }
                    if (start == -1) {
                        break
                    }
                }
                // Copies from the found start to the buffer's limit rather than its capacity.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit())
                break
            }
        } else {
            val buffer = image.planes()[0].buffer()
            bytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(bytes)
        }
        val exif = source.exif
        // Throws NullPointerException when the packet carries no exif.
        Objects.requireNonNull(exif)
        return ProcessedImage(bytes, exif, format, source.size, source.cropRect, source.rotationDegrees, source.transform, source.captureResult)
    }

    /**
     * Resumes the waiting continuation with the exception as its failure.
     */
    override fun onFailure(e: Exception) {
        (payload as ResumableTask).resumeWith(Result.failure(e))
    }

    /**
     * Builds one change per sample. A pointer seen for the first time uses its own time and
     * position as its previous values and counts as previously up.
     */
    fun trackPointerChanges(batch: PointerInputBatch, mapper: PositionMapper): PointerChangeBatch {
        // Pairs each sample with the pointer's previous state and remembers pressed pointers for the next batch
        val previous = payload as LongSparseMap
        val samples = batch.events as ArrayList<*>
        val changes = LongSparseMap(samples.size)
        val size = samples.size
        for (i in 0 until size) {
            val sample = samples[i] as PointerSample
            val id = sample.id
            val history = previous.get(id) as PointerHistory?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (history == null) {
                previousUptime = sample.uptime
                previousPosition = sample.position
                previousDown = false
            } else {
                previousUptime = history.uptime
                previousDown = history.down
                // The history keeps screen positions and maps them to local coordinates on each
                // batch, so a layout move between batches still gives correct previous positions.
                previousPosition = mapper.screenToLocal(history.screenPosition)
            }
            val changeId = sample.id
            // put takes the value first and the id second.
            changes.put(
                PointerChange(changeId, sample.uptime, sample.position, sample.down, sample.pressure, previousUptime,
                    previousPosition, previousDown, sample.type, sample.historical, sample.scrollDelta,
                    sample.originalPosition, sample.classification, sample.motionEvent),
                changeId
            )
            val down = sample.down
            // Only pointers that are still down are remembered; a released pointer is forgotten,
            // so its next press starts with a fresh history.
            if (down) {
                previous.put(PointerHistory(sample.uptime, sample.screenPosition, down), id)
            } else {
                previous.remove(id)
            }
        }
        return PointerChangeBatch(changes, batch)
    }

    /**
     * Runs text recognition at several rotations and keeps the best-scoring text, stopping early
     * on a confident score.
     */
    suspend fun detectRotation(source: Bitmap, sourceRotationDegrees: Int, imagePath: String, confidenceThreshold: Long): RotationCandidate {
        var bestResult: RotationCandidate? = null

        // Angles are normalized to the range 0 to 359 and duplicates dropped, keeping the source
        // angle first; for example, -90 gives the list 270, 90, 180, 0.
        val candidateRotations = listOf(sourceRotationDegrees, 90, 180, 270, 0)
            .map { ((it % 360) + 360) % 360 }
            .distinct()

        for (rotationDegrees in candidateRotations) {
            // A read that throws counts the same as blank text, and that rotation is skipped.
            val resultText = runCatching {
                (this.payload as BitmapTextReader).readText(source, rotationDegrees)
            }.getOrDefault("")

            if (resultText.isBlank()) continue

            TextScoring.rules
            val score = TextScoring.evaluate(resultText, imagePath, confidenceThreshold, 4)
            val currentCandidate = RotationCandidate(rotationDegrees, resultText, score)

            // A new candidate has to beat the current best by a small margin
            val bonus = if (bestResult == null) 0.0 else 0.1
            val best = bestResult
            if (best != null) {
                // Score is the capped length divided by 1000 plus the score value. For example,
                // length 25 and value 0.6 give 0.625, so a challenger must exceed 0.725 because
                // the best always gets the 0.1 bonus here.
                val currentScore = minOf(score.length, 40) / 1000.0 + score.value()
                val bestScore = minOf(best.score.length, 40) / 1000.0 + best.score.value() + bonus
                if (currentScore > bestScore) {
                    bestResult = currentCandidate
                }
            } else {
                bestResult = currentCandidate
            }

            if (score.isConfident()) {
                break
            }
        }

        // When no rotation produced text, the result is the source rotation with empty text,
        // scored with threshold 0 and mode 12.
        if (bestResult == null) {
            TextScoring.rules
            bestResult = RotationCandidate(sourceRotationDegrees, "", TextScoring.evaluate("", imagePath, 0L, 12))
        }
        return bestResult
    }

    fun markCreated() {
        // The state is written as CREATED before the check, so it stays CREATED even when the
        // previous state was not CREATING and the call throws.
        UpdateHolder.valueUpdater.getAndSet(payload as UpdateHolder, UpdateState.CREATED).let {
            // Only CREATING may move on to CREATED.
            if (it != UpdateState.CREATING) throw NullPointerException()
        }
    }

    /**
     * Requests one item for each slot at startIndex from the pinned or current item set; the
     * result is empty when that set is null.
     */
    fun fetchItems(startIndex: Int): ArrayList<Any?> {
        val result = ArrayList<Any?>()

        val source = this.payload as ItemSource
        val snapshot = SnapshotScope.current()
        val observer: ReadObserver? = snapshot?.readObserver()
        // Reads the item set without recording a snapshot read, and the finally block restores the
        // previous snapshot state even when a request throws.
        val previous = SnapshotScope.makeCurrentNonObservable(snapshot)
        try {
            val state = if (source.usePinned) source.pinnedSet else source.currentSet.value as ItemSet?

            if (state != null) {
                // A single counter starting at 1 is shared by every wrapper created in this call.
                val index = IntBox().also { it.value = 1 }
                val slots = state.slots.slotsFor(startIndex) as List<*>
                val size = slots.size
                for (i in 0 until size) {
                    val entry = slots[i] as SlotEntry
                    val requester = source.requester
                    val itemIndex = (entry.index as Number).toInt()
                    val packed = (entry.constraints as SlotConstraints).packed
                    val batch = ItemSource.sharedBatch
                    result.add(requester.request(itemIndex, packed, false, ItemWrapper(null, index, slots, startIndex, state)))
                }
            }
        } finally {
            SnapshotScope.restoreNonObservable(snapshot, previous, observer)
        }

        return result
    }

    fun setRegion(bounds: IntBounds) { (payload as Region).set(bounds.left, bounds.top, bounds.right, bounds.bottom) }

    /**
     * Takes and clears the pending value under its lock, and calls refresh only when a non-null
     * pending value differs from the current one.
     */
    fun clearDelayed() {
        (payload as DelayedStateWriter).run {
            synchronized(pendingValue) {
                val prev = pendingValue.getAndSet(null) as Int?
                if (prev != null && prev != currentValue()) {
                    refresh()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(TypedException::class)
        fun encodeToJpegResult(packet: PacketQuality): ProcessedImage {
            val processedPacket = packet.packet
            val image = processedPacket.data as ImageFrame
            val cropRect = processedPacket.cropRect

            // Encode the image to JPEG
            val encoded = try {
                JpegEncoder.encode(image, cropRect, packet.jpegQuality, processedPacket.rotationDegrees)
            } catch (e: EncodeException) {
                throw TypedException("Failed to encode the image to JPEG.", 1, e)
            }

            // Extract metadata from the encoded JPEG
            val exif = try {
                NotificationComponent(ExifData(ByteArrayInputStream(encoded)))
            } catch (e: IOException) {
                throw TypedException("Failed to extract Exif from YUV-generated JPEG", 0, e)
            }

            // Calculate crop dimensions and position
            val size = Size(cropRect.width(), cropRect.height())
            // The encoded bytes already hold only the crop, so the crop rect is rebased to the
            // origin and the transform is shifted by the crop offset. For example, a crop at
            // 100,50 with size 640x480 becomes 0,0,640,480 with a translation of -100,-50.
            val cropRect2 = Rect(0, 0, cropRect.width(), cropRect.height())
            val rotationDegrees = processedPacket.rotationDegrees
            val matrix = IdentityRect.BOUNDS
            val matrix2 = Matrix(processedPacket.transform)
            matrix2.postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
            val size2 = processedPacket.captureResult

            // Build and return the processed image
            return ProcessedImage(
                encoded, exif,
                256/* JPEG format constant */, size, cropRect2, rotationDegrees, matrix2, size2
            )
        }

        @JvmStatic
        fun resolveFrame(holder: MultiTypeHolder, index: Int): FrameBatch {
            val owner = holder.payload as ContinuationOwner
            val snapshot = SnapshotScope.current()
            val observer: ReadObserver? = snapshot?.readObserver()

            val previous = SnapshotScope.makeCurrentNonObservable(snapshot)
            val frameState = try {
                owner.frameState.value as FrameState
            } finally {
                SnapshotScope.restoreNonObservable(snapshot, previous, observer)
            }
            return owner.frameProvider.request(index, frameState.content, owner.layoutConfig, FrameKey(index, frameState))
        }
    }

}
