/*
 * Adapts a platform window-insets listener to a compat callback, converting incoming insets for
 * the target view and converting the callback's answer back. Below API 30 it also forwards the raw
 * insets to WindowInsetsHelper.dispatchInsetsCallback for the stored view and remembers the last
 * insets it saw. Unchanged insets then go straight to the callback, while changed ones are
 * recorded, passed to the callback and followed by requestApplyInsets on the target.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class InsetsListenerAdapter implements View.OnApplyWindowInsetsListener {
    public final InsetsListenerCallback delegate;
    public final View view;
    /**
     * Null until the first call, so the first insets seen below API 30 always count as changed.
     */
    public WindowInsetsCompat lastInsets;

    public InsetsListenerAdapter(View view, InsetsListenerCallback delegate) {
        this.view = view;
        this.delegate = delegate;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View target, WindowInsets insets) {
        WindowInsetsCompat compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, target);
        int sdk = Build.VERSION.SDK_INT;
        InsetsListenerCallback callback = this.delegate;
        if (sdk < 30) {
            WindowInsetsHelper.dispatchInsetsCallback(insets, this.view);
            // Unchanged insets are handed to the callback without requesting another pass
            if (compatInsets.equals(this.lastInsets)) {
                return callback.onApplyWindowInsets(target, compatInsets).toWindowInsets();
            }
        }

        this.lastInsets = compatInsets;
        compatInsets = callback.onApplyWindowInsets(target, compatInsets);
        if (sdk >= 30) {
            return compatInsets.toWindowInsets();
        } else {
            int flags = ViewCompatHelper.flags;
            target.requestApplyInsets();
            return compatInsets.toWindowInsets();
        }
    }
}
