/*
 * Provides a lifecycle handle through one getter.
 */
package unnamed;

public interface LifecycleSource {
    LifecycleHandle getLifecycle();
}
