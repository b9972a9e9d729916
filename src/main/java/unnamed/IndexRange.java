/*
 * Immutable range of item indices together with its layout. The fields are assigned first; then a
 * negative startIndex or a size of zero or less sends a message to kg1.a.
 */
package unnamed;

public final class IndexRange {
    public final int startIndex;
    public final int size;
    public final ItemLayout layout;

    public IndexRange(int startIndex, int size, ItemLayout layout) {
        this.startIndex = startIndex;
        this.size = size;
        this.layout = layout;

        if (startIndex < 0) {
            kg1.a("startIndex should be >= 0");
        }

        if (size <= 0) {
            kg1.a("size should be > 0");
        }
    }
}
