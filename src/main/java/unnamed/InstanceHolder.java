/*
 * Holds the process-wide Service in a volatile static field, and when the class is first
 * initialized it subscribes a Wrapper around a Handler to the Registry's bus on a DirectExecutor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class InstanceHolder {
    public static volatile Service instance;

    static {
        Registry registry = Registry.INSTANCE;
        DirectExecutor executor = DirectExecutor.getInstance();
        Handler handler = new Handler((byte) 2);
        Wrapper wrapper = new Wrapper(handler, (byte) 1);
        registry.bus.subscribe(executor, wrapper);
    }

    /**
     * Never creates an instance; if none was assigned, Intrinsics.throwUninitializedPropertyAccessException is called and the method throws.
     */
    public static final Service getInstance() {
        // Reads the volatile field once so that the null check and the return see the same value.
        Service instance = InstanceHolder.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("all");
            throw null;
        }
        return instance;
    }
}
