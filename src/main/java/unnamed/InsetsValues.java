/*
 * Immutable four-sided integer insets, with equality over all four sides and a hash that matches
 * it.
 */
package unnamed;

public final class InsetsValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsValues)) {
            return false;
        }
        InsetsValues other = (InsetsValues) obj;
        return this.left == other.left && this.top == other.top && this.right == other.right && this.bottom == other.bottom;
    }

    @Override
    public final int hashCode() {
        // Standard multiplier-31 hash in field order. For example, (1, 2, 3, 4) gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        // ColumnHelper.o starts the builder with the first three labels and the left and top
        // values; right and bottom are appended after it.
        return ColumnHelper.o("InsetsValues(left=", this.left, ", top=", this.top, ", right=").append(this.right)
                .append(", bottom=").append(this.bottom).append(")").toString();
    }
}
