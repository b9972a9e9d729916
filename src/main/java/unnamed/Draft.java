/*
 * A value record for a draft: raw text, stripped text, a list of found items, an optional date and
 * a pending flag. equals compares all five fields, date null-safely. hashCode folds the same
 * fields in order with multipliers of 31, and toString prints them all. raw, stripped and found
 * must be non-null, since equals and hashCode call methods on them directly.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class Draft {
    public final ArrayList found;
    public final String raw;
    public final String stripped;
    public final String date;
    public final boolean pending;

    public Draft(String raw, String stripped, ArrayList found, String date, boolean pending) {
        this.raw = raw;
        this.stripped = stripped;
        this.found = found;
        this.date = date;
        this.pending = pending;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Draft) {
            Draft other = (Draft) obj;
            if (this.raw.equals(other.raw) && this.stripped.equals(other.stripped) && this.found.equals(other.found) && Intrinsics.areEqual(this.date, other.date) && this.pending == other.pending) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from raw's hash times 31 and folds in stripped through HashUtil.combine.
        int hash = HashUtil.combine(this.raw.hashCode() * 31, 31, this.stripped);
        String str = this.date;
        // A null date contributes 0; the pending flag is added last without a further multiplier.
        return Boolean.hashCode(this.pending) + ((((hash + this.found.hashCode()) * 31) + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "Draft(raw=" + this.raw + ", stripped=" + this.stripped + ", found=" + this.found + ", date=" + this.date + ", pending=" + this.pending + ")";
    }
}
