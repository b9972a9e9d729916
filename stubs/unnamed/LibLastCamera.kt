// Stand-in: CameraX (camera2-pipe integration) names ImageCaptureProcessor uses: its config,
// settings, scope and camera state, the processor interface, slot, request and tracer, and its merged
// lambdas. The camera is a device and is not rebuilt: plain holders with the called members only.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** kotlin.lazy under the name ImageCaptureProcessor calls, typed by its initializer. */
fun <T> LazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)

class CameraConfig(@JvmField val torchRequired: Boolean = false)
class CameraSettings
class CaptureScope(@JvmField val scope: CoroutineScope)

/** The camera's torch state; current() is its value (1 on). */
class TorchState(@JvmField var value: Int = 0) {
    fun current(): Int = value
}

class CameraStateHolder(@JvmField val torchState: TorchState = TorchState())

interface ImageProcessor {
    fun setRotation(rotation: Int)
    fun createSlot(sourceID: Int, versionPriority: Int): CaptureProcessorSlot
    suspend fun process(apiStages: List<CaptureRequestConfig>, versionPriority: Int, tracer: CaptureTracer,
                        sourceID: Int, slotID: Int, mode: Int): List<Any?>
}

class CaptureRequestConfig(@JvmField val templateType: Int = -1)
class CaptureTracer

/** The processing session: the camera, a device, hands each request back as its result. */
class CaptureSession {
    @JvmField var rotation = 0
    fun process(apiStages: List<CaptureRequestConfig>, versionPriority: Int, tracer: CaptureTracer,
                sourceID: Int, slotID: Int, mode: Int): List<Any?> = apiStages.toList()
}

class CaptureProcessorSlot(@JvmField val session: CaptureSession, @JvmField val sourceID: Int, @JvmField val versionPriority: Int)

/** The processor's merged lazy initializers: kind 1 the torch requirement. */
class TorchRequirementProvider(@JvmField val config: CameraConfig, @JvmField val kind: Byte) : () -> Boolean {
    override fun invoke() = config.torchRequired
}

/** Kind 13: the processor's capture session. */
class ProcessorFactory(@JvmField val owner: ImageCaptureProcessor, @JvmField val kind: Byte) : () -> CaptureSession {
    override fun invoke() = CaptureSession()
}

/** Kind 1: after a capture with the torch on, waits for the captures to finish. */
class TorchStateCorrection(@JvmField val results: List<Any?>, @JvmField val owner: ImageCaptureProcessor, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (result in results) (result as? Deferred<*>)?.await()
    }
}
