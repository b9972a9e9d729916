/*
 * Value object for a progress bar whose current is fixed at 0.0 and steps at 0, so only the c80
 * range varies. Equality and hashing use just the range.
 */
package unnamed;

public final class ProgressBarRangeInfo {
    public static final ProgressBarRangeInfo DEFAULT = new ProgressBarRangeInfo(new c80());
    public final c80 range;

    public ProgressBarRangeInfo(c80 range) {
        this.range = range;
        if (Float.isNaN(0.0f)) {
            Logger.b("current must not be NaN");
            throw null;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ProgressBarRangeInfo) {
            return this.range.equals(((ProgressBarRangeInfo) obj).range);
        }
        return false;
    }

    public final int hashCode() {
        // Float.hashCode(0.0f) is 0, so this reduces to range.hashCode() * 31. For example, a
        // range hash of 2 gives 62.
        return (this.range.hashCode() + Float.hashCode(0.0f) * 31) * 31;
    }

    public final String toString() {
        return "ProgressBarRangeInfo(current=0.0, range=" + this.range + ", steps=0)";
    }
}
