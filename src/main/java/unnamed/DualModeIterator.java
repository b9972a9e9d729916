/*
 * Adapts one of two sources to Iterator, and a mode byte fixed in the constructor decides which
 * behavior applies. Mode 0 walks an ld2 built from a kd2 map and supports remove. Mode 1 walks a
 * ListHolder's items and is read-only, so remove throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class DualModeIterator implements Iterator, jk1 {
    public final byte mode;
    public final Iterator source;

    public DualModeIterator(kd2 map) {
        mode = 0;
        // Eight pq3 slots are created, each handed this iterator, before ld2 is built over the
        // map.
        nq3[] pools = new nq3[8];
        for (int i = 0; i < 8; i++) {
            pools[i] = new pq3(this);
        }

        source = new ld2(map, pools);
    }

    public DualModeIterator(ListHolder holder) {
        mode = 1;
        source = holder.items.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // Mode 0 reads ld2's U field instead of calling hasNext on it.
                return ((ld2) source).U;
            default:
                return source.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                return (Map.Entry) ((ld2) source).next();
            default:
                return (HolderEntry) source.next();
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                ((ld2) source).remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
