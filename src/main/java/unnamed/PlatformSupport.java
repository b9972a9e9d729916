/*
 * Chooses ModernPlatform when the SDK level is unknown or at least 34, otherwise LegacyPlatform,
 * once at class initialization.
 */
package unnamed;

public abstract class PlatformSupport {
    public static final PlatformBase platformImpl;

    static {
        Integer num = SdkInfo.sdkInt;
        platformImpl = (num == null || num.intValue() >= 34) ? new ModernPlatform() : new LegacyPlatform();
    }

    public PlatformSupport() {
    }

    public PlatformSupport(int i) {
    }
}
