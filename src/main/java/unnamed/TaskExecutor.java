package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor implements Executor {
    public static volatile TaskExecutor INSTANCE;

    public final Object delegate;
    public final byte kind;

    /**
     * The delegate must match the kind: ExecutorService for 0, Executor for 1, HandlerHolder for
     * 2, and HandlerExecutor for any other kind.
     */
    public TaskExecutor(Object obj, byte b) {
        kind = b;
        delegate = obj;
    }

    public TaskExecutor(byte b) {
        kind = b;
        // Kind 3 gets a main-looper HandlerExecutor, which execute's default branch expects. Every
        // other kind gets a fixed pool of two threads.
        switch (b) {
            case 3:
                delegate = new HandlerExecutor(Looper.getMainLooper());
                Looper.getMainLooper();
                return;
            default:
                delegate = Executors.newFixedThreadPool(2, new WorkerThreadFactory((byte) 2));
                return;
        }
    }

    public static Executor getDefault() {
        // The fast path reads the volatile field once and skips the lock after the instance
        // exists.
        TaskExecutor existing = INSTANCE;
        if (existing != null) return existing;
        synchronized (TaskExecutor.class) {
            // The re-check inside the lock stops two racing callers from each creating an
            // instance.
            if (INSTANCE == null) {
                INSTANCE = new TaskExecutor((byte) 0);
            }
        }
        return INSTANCE;
    }

    @Override
    public final void execute(Runnable runnable) {
        byte b = kind;
        Object ref = delegate;
        switch (b) {
            case 0:
                ((ExecutorService) ref).execute(runnable);
                return;
            case 1:
                ((Executor) ref).execute(new WrappedRunnable(runnable, (byte) 0));
                return;
            case 2:
                ((Handler) ((HandlerHolder) ref).handler).post(runnable);
                return;
            default:
                ((HandlerExecutor) ref).post(runnable);
                return;
        }
    }
}
