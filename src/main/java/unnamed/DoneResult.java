/*
 * Immutable pair of counts, with equals, hashCode and toString all based on both fields.
 */
package unnamed;

public final class DoneResult implements ScopeState {
    public final int received;
    public final int refreshed;

    public DoneResult(int i, int i2) {
        this.received = i;
        this.refreshed = i2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoneResult)) {
            return false;
        }
        DoneResult other = (DoneResult) obj;
        // Both counts must match; received is compared first and refreshed only if it matches.
        if (this.received != other.received) {
            return false;
        }
        return this.refreshed == other.refreshed;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so received 2 and refreshed 3 give 2 * 31 + 3
        // = 65.
        return (Integer.hashCode(this.received) * 31) + Integer.hashCode(this.refreshed);
    }

    public String toString() {
        return HashUtil.concat("Done(received=", this.received, ", refreshed=", this.refreshed, ")");
    }
}
