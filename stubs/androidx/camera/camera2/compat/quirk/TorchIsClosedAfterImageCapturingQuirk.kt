// Stand-in: CameraX's quirk of devices whose torch goes off after a still capture (the camera is a
// device; no device quirk is known on this host). ImageCaptureProcessor looks it up by type.
package androidx.camera.camera2.compat.quirk

/**
 * An empty class here; CameraX's implements Quirk.
 */
class TorchIsClosedAfterImageCapturingQuirk
