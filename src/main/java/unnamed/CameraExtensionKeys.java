/*
 * Defines three metadata keys once at class load, each from a value type and a string name: an
 * Integer extension mode, an Object request tag and a Boolean flag.
 */
package unnamed;

import java.util.HashMap;

public abstract class CameraExtensionKeys {
   public static final MetadataKey EXTENSION_MODE;
   public static final MetadataKey CAPTURE_REQUEST_TAG;
   public static final MetadataKey IGNORE_3A_PARAMS;

   static {
      // Reading this static field makes MetadataKey initialise before any of the keys below are
      // created.
      HashMap registry = MetadataKey.REGISTRY;
      EXTENSION_MODE = MetadataKeys.create(KClasses.of(Integer.class), "androidx.camera.camera2.pipe.extensionMode");
      CAPTURE_REQUEST_TAG = MetadataKeys.create(KClasses.of(Object.class), "androidx.camera.camera2.pipe.captureRequestTag");
      IGNORE_3A_PARAMS = MetadataKeys.create(KClasses.of(Boolean.class), "androidx.camera.camera2.pipe.ignore3ARequiredParameters");
   }
}
