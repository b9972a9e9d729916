/*
 * Supplies a per-thread initial value picked by the type byte fixed at construction, so each
 * thread lazily builds its own instance on its first get. Types 1 to 3 give US-locale
 * SimpleDateFormat instances, which are not thread-safe and so are kept per thread. Type 4 gives a
 * Random, type 0 a frame flow over this thread's Choreographer, type 5 a scheduler, and any other
 * type 0L.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalDefaults extends ThreadLocal {

    public final byte type;

    public ThreadLocalDefaults(byte type) {
        super();
        this.type = type;
    }

    @Override
    public final Object initialValue() {
        byte type = this.type;
        Object result = null;
        switch (type) {
            case 0:
                Object source = ChoreographerFrameSource.INSTANCE;
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    Handler handler = HandlerFactory.createHandler(looper);
                    ChoreographerFrameSource frameSource = new ChoreographerFrameSource(choreographer, handler);
                    result = FlowBuilder.create(frameSource, frameSource.dispatcher);
                } else {
                    // Without a Looper no Handler can be built, so this reports the failure
                    // instead.
                    StateChecks.fail("no Looper on this thread");
                }
                return result;
            case 1:
                return new SimpleDateFormat("yyyy:MM:dd", Locale.US);
            case 2:
                return new SimpleDateFormat("HH:mm:ss", Locale.US);
            case 3:
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
            case 4:
                return new Random();
            case 5:
                // The main thread uses MainThreadScheduler; other threads get a HandlerScheduler
                // on their own looper, or null when they have none.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return MainThreadScheduler.create();
                } else {
                    return Looper.myLooper() != null ? new HandlerScheduler(new Handler(Looper.myLooper())) : null;
                }
            default:
                return 0L;
        }
    }
}
