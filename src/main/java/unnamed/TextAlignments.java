/*
 * Picks the Layout.Alignment constants named ALIGN_LEFT and ALIGN_RIGHT by name, falling back to
 * ALIGN_NORMAL for either name the enum does not contain.
 */
package unnamed;

import android.text.Layout;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextAlignments {
    public static final Layout.Alignment LEFT_ALIGNMENT;
    public static final Layout.Alignment RIGHT_ALIGNMENT;

    static {
        Layout.Alignment[] values = Layout.Alignment.values();
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        Layout.Alignment alignment2 = alignment;
        // Each constant is matched through name(), so no compiled reference to those two constants
        // is needed. A name absent from values() simply leaves the fallback in place.
        for (Layout.Alignment alignment3 : values) {
            String name = alignment3.name();
            if (Intrinsics.areEqual(name, "ALIGN_LEFT")) {
                alignment = alignment3;
            } else if (Intrinsics.areEqual(name, "ALIGN_RIGHT")) {
                alignment2 = alignment3;
            }
        }
        LEFT_ALIGNMENT = alignment;
        RIGHT_ALIGNMENT = alignment2;
    }
}
