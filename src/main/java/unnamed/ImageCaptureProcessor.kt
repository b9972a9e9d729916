/*
 * Delegates capture work to a lazily built processor and, after processing a batch of requests,
 * may launch a torch-state correction. Rotation, slot creation and processing all go through the
 * same captureSession, created on first use. Whether torch handling is required is also computed
 * once, on first read.
 */
package unnamed

import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk
import kotlinx.coroutines.launch

class ImageCaptureProcessor(
    config: CameraConfig,
    private val settings: CameraSettings,
    private val coroutineScope: CaptureScope,
    private val cameraState: CameraStateHolder,
) : ImageProcessor {

    private val torchRequired = LazyValue(
        TorchRequirementProvider(config, 1.toByte()),
    )

    private val captureSession = LazyValue(
        ProcessorFactory(this, 13.toByte()),
    )

    override fun setRotation(rotation: Int) {
        captureSession.value.rotation = rotation
    }

    override fun createSlot(
        sourceID: Int,
        versionPriority: Int,
    ): CaptureProcessorSlot {
        return CaptureProcessorSlot(
            captureSession.value,
            sourceID,
            versionPriority,
        )
    }

    override suspend fun process(
        apiStages: List<CaptureRequestConfig>,
        versionPriority: Int,
        tracer: CaptureTracer,
        sourceID: Int,
        slotID: Int,
        mode: Int
    ): List<Any?> {
        // True when some request ends up with template 2.
        val requestData =
            apiStages.any { request ->
                val torchRequiredValue = torchRequired.value
                // Override 4 applies to every request when versionPriority is 3 and torch is not
                // required. Otherwise types -1 and 5 become 2 and other types keep their own
                // value, so a type-5 request at versionPriority 1 counts.
                var templateType = request.templateType
                val templateOverride =
                    if (versionPriority == 3 && !torchRequiredValue) {
                        4
                    } else if (templateType != -1 && templateType != 5) {
                        -1
                    } else {
                        2
                    }
                if (templateOverride != -1) {
                    templateType = templateOverride
                }
                templateType == 2
            }
        // A correction is needed only if some request resolves to 2 and the torch state currently
        // reads 1.
        val session =
            requestData &&
                    cameraState
                        .torchState
                        .current() == 1
        val uri =
            captureSession
                .value
                .process(apiStages, versionPriority, tracer, sourceID, slotID, mode)
        // launch does not wait, so the results are returned while TorchStateCorrection may still
        // be running on coroutineScope.scope.
        if (session) {
            coroutineScope.scope.launch(block = TorchStateCorrection(uri, this, 1.toByte()))
        }
        return uri
    }

    companion object {
        /**
         * Evaluated once at class initialisation; true when InstanceHolder reports
         * TorchIsClosedAfterImageCapturingQuirk.
         */
        @JvmField
        val isTorchClosedAfterCapture: Boolean =
            InstanceHolder
                .getInstance()
                .findQuirk(TorchIsClosedAfterImageCapturingQuirk::class.java) != null
    }
}
