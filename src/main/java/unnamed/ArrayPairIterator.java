/*
 * Walks a flat array of alternating keys and values two slots at a time. It returns the whole
 * pair, just the key or just the value, depending on the mode fixed at construction.
 */
package unnamed;

public final class ArrayPairIterator extends ArrayCursor {
    public final byte mode;

    public ArrayPairIterator(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object next() {
        // Mode 0 wraps both slots, mode 1 returns the even slot, and any other mode returns the
        // odd slot; from index 4, slots 4 and 5 are read and the cursor moves to 6.
        switch(this.mode) {
        case 0: {
            int position = this.index;
            this.index = position + 2;
            return new KeyValueEntry(this.entries[position], this.entries[position + 1], ((byte)0));
        }
        case 1: {
            int position = this.index;
            this.index = position + 2;
            return this.entries[position];
        }
        default: {
            int position = this.index;
            this.index = position + 2;
            return this.entries[position + 1];
        }
        }
    }
}
