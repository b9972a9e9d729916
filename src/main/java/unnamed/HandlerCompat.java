/*
 * Creates Handlers whose messages are marked asynchronous where the platform allows it. On API 28
 * and later it calls Handler.createAsync by reflection. Before that it tries the (Looper,
 * Callback, boolean) constructor with true, and falls back to a plain Handler when that
 * constructor does not exist. The static initializer tries to build one for the main looper and
 * catches any failure.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class HandlerCompat {

    public static final int defaultValue;

    private static volatile Choreographer choreographer;

    static {
        defaultValue = 0;
        Object result;
        try {
            result = new HandlerHolder(HandlerCompat.createHandler(Looper.getMainLooper()));
        } catch (Throwable e) {
            result = new Failure(e);
        }

        HandlerHolder mainHandler = (HandlerHolder) (result instanceof Failure ? null : result);
    }

    public static Handler createHandler(Looper looper) {
        try {
            Handler handler;
            if (Build.VERSION.SDK_INT >= 28) {
                Method method = Handler.class.getDeclaredMethod("createAsync", Looper.class);
                Object invoke = method.invoke(null, looper);
                handler = (Handler) invoke;
            } else {
                try {
                    Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                    handler = constructor.newInstance(looper, (Object) null, true);
                } catch (NoSuchMethodException e) {
                    // Only a missing constructor reaches this fallback, and the Handler it makes
                    // is not asynchronous.
                    handler = new Handler(looper);
                }
            }
            return handler;
        } catch (Throwable e) {
            // Other reflective failures are rethrown unwrapped and undeclared, so callers see the
            // original exception type.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
