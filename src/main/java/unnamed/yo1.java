/*
 * Collects gh2 entries for an ap1 under an int key. a(index) appends one built from the owner's
 * current source, tag and index, and does nothing while the source is null.
 */
package unnamed;

import java.util.ArrayList;

public final class yo1 {
    public final ap1 c;
    public final int a;
    public final ArrayList b;

    public yo1(ap1 c, int a) {
        this.c = c;
        this.a = a;
        this.b = new ArrayList();
    }

    public final void a(int index) {
        ap1 owner = this.c;
        jl1 source = owner.c;
        if (source == null) {
            return;
        }
        yf tag = owner.b;
        gh2 entry = new gh2(source, index, tag, null);
        b.add(entry);
    }
}
