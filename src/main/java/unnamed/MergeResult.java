/*
 * Immutable pair of applied and skipped counts with value equality, so two results with the same
 * counts compare equal and hash alike.
 */
package unnamed;

public final class MergeResult {
    public final int applied;
    public final int skipped;

    public MergeResult(int i, int i2) {
        this.applied = i;
        this.skipped = i2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MergeResult)) return false;
        MergeResult that = (MergeResult) other;
        return applied == that.applied &&
                skipped == that.skipped;
    }

    @Override
    public int hashCode() {
        // The hash is applied*31 + skipped, so applied 2 and skipped 3 give 65.
        return Integer.hashCode(applied) * 31 + Integer.hashCode(skipped);
    }

    @Override
    public String toString() {
        return ProviderFactory.concatInts("MergeResult(applied=", applied, ", skipped=", skipped, ")");
    }
}
