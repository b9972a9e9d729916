// Stand-in: CameraX's quirk of devices whose JPEGs carry broken metadata (the camera is a device;
// no device quirk is known on this host). MultiTypeHolder's JPEG copy looks it up by type.
package androidx.camera.core.internal.compat.quirk

/**
 * Has no members here; CameraX's implements Quirk.
 */
class IncorrectJpegMetadataQuirk
