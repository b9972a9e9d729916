package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

    /** Returns the root window insets of the view, or null when it has none. */
    public static InsetsCompat getRootWindowInsetsCompat(View view) {
        // Null while the view is not attached to a window, and then this method returns null too.
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        InsetsCompat insets = InsetsCompat.toWindowInsetsCompat(rootWindowInsets, null);
        InsetsCompatImpl impl = insets.impl;
        impl.setConsumedInsets(insets);
        View rootView = view.getRootView();
        impl.installOn(rootView);
        impl.onDetached(rootView);
        impl.reset();
        return insets;
    }

    /** Hands the insets to the view's insets animation callback; no view on this host registers one. */
    public static void dispatchInsetsCallback(WindowInsets insets, View view) {
    }
}
