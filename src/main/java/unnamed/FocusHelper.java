/*
 * Converts between this code's six direction codes and Android View focus constants, maps a view's
 * focused rectangle into another view's coordinates, and requests focus on a view or inside a
 * ViewGroup. The two static buffers are reused by each call, so getFocusedRectRelativeTo must run
 * on one thread at a time.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

public abstract class FocusHelper {
    public static final int[] locationBuffer = new int[2];
    public static final Rect focusedRect = new Rect();

    public static final PendingCall getFocusedRectRelativeTo(View view, View view2) {
        // The offset is the difference of the two window positions: a view at (100, 200) with
        // view2 at (40, 50) gives (60, 150), and a focused rect at left 5, top 10, 20 wide and 30
        // high becomes (65, 160, 85, 190).
        view.getLocationInWindow(locationBuffer);
        int i = locationBuffer[0];
        int i2 = locationBuffer[1];
        view2.getLocationInWindow(locationBuffer);
        int i3 = i - locationBuffer[0];
        int i4 = i2 - locationBuffer[1];
        view.getFocusedRect(focusedRect);
        Rect rect = focusedRect;
        float f = i3;
        float f2 = i4;
        return new PendingCall(f + rect.left, f2 + rect.top, f + rect.left + focusedRect.width(), f2 + focusedRect.top + focusedRect.height());
    }

    public static final Integer toFocusDirection(int i) {
        // Codes 5, 6, 3 and 4 map to View.FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT and FOCUS_RIGHT, codes
        // 1 and 2 to FOCUS_FORWARD and FOCUS_BACKWARD; any other code gives null.
        if (i == 5) {
            return 33;
        }
        if (i == 6) {
            return 130;
        }
        if (i == 3) {
            return 17;
        }
        if (i == 4) {
            return 66;
        }
        if (i == 1) {
            return 2;
        }
        return i == 2 ? 1 : null;
    }

    public static final boolean requestFocusCompat(View view, Integer num, Rect rect) {
        if (num == null) {
            return view.requestFocus();
        }
        if (!(view instanceof ViewGroup)) {
            return view.requestFocus(num.intValue(), rect);
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // An already focused group succeeds at once, and a focusable group with no focus inside
        // takes focus itself before any search.
        if (viewGroup.isFocused()) {
            return true;
        }
        if (viewGroup.isFocusable() && !viewGroup.hasFocus()) {
            return viewGroup.requestFocus(num.intValue(), rect);
        }
        if (view instanceof CustomFocusView) {
            return ((CustomFocusView) view).requestFocus(num.intValue(), rect);
        }
        // With a rect the search starts from that area; without one it starts from the focused
        // descendant, and the view itself is the fallback.
        if (rect != null) {
            View findNextFocusFromRect = FocusFinder.getInstance().findNextFocusFromRect(viewGroup, rect, num.intValue());
            if (findNextFocusFromRect != null) {
                return findNextFocusFromRect.requestFocus(num.intValue(), rect);
            }
            return viewGroup.requestFocus(num.intValue(), rect);
        }
        View findFocus = viewGroup.hasFocus() ? viewGroup.findFocus() : null;
        View findNextFocus = FocusFinder.getInstance().findNextFocus(viewGroup, findFocus, num.intValue());
        if (findNextFocus != null) {
            return findNextFocus.requestFocus(num.intValue());
        }
        return view.requestFocus(num.intValue());
    }

    /**
     * Inverse of toFocusDirection: each of the six View focus constants returns its code, anything
     * else returns null.
     */
    public static final FocusDirectionKey toFocusDirectionKey(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 17) {
                    if (i != 33) {
                        if (i != 66) {
                            return i != 130 ? null : new FocusDirectionKey(6);
                        }
                        return new FocusDirectionKey(4);
                    }
                    return new FocusDirectionKey(5);
                }
                return new FocusDirectionKey(3);
            }
            return new FocusDirectionKey(1);
        }
        return new FocusDirectionKey(2);
    }
}
