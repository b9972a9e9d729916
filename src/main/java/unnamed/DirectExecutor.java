/*
 * Runs each submitted task immediately on the calling thread. A single shared instance with mode 0
 * is created lazily.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final byte mode;

    public DirectExecutor(byte mode) {
        this.mode = mode;
    }

    /**
     * Volatile, so that a thread reading it outside the lock sees a fully constructed executor.
     */
    public static volatile DirectExecutor instance;

    /**
     * Checks once without locking, then again inside the lock, so that concurrent first calls
     * create only one instance.
     */
    public static DirectExecutor getInstance() {
        if (instance != null) return instance;
        synchronized (DirectExecutor.class) {
            if (instance == null) {
                instance = new DirectExecutor((byte) 0);
            }
        }
        return instance;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Both branches run the task synchronously, so the mode has no effect on behavior.
        switch (this.mode) {
            case 0: {
                runnable.run();
                break;
            }
            default: {
                runnable.run();
                break;
            }
        }
    }
}
