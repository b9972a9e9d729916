/*
 * Immutable record of an approved entry: a date string, an amount in minor units, text, optional
 * category and external ids, and recurring and force flags. equals, hashCode and toString each
 * cover all seven fields, so two instances built from the same arguments are equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Approved {
    public final long amountMinor;
    public final String categoryId;
    public final String date;
    public final String externalId;
    public final boolean force;
    public final boolean recurring;
    public final String text;

    /**
     * date and text must be non-null: the getClass() calls throw NullPointerException before any
     * field is set, while categoryId and externalId are stored as given, null included.
     */
    public Approved(String date, long amountMinor, String text, String categoryId, String externalId, boolean recurring, boolean force) {
        date.getClass();
        text.getClass();
        this.date = date;
        this.amountMinor = amountMinor;
        this.text = text;
        this.categoryId = categoryId;
        this.externalId = externalId;
        this.recurring = recurring;
        this.force = force;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Approved)) {
            return false;
        }
        Approved approved = (Approved) other;
        return Intrinsics.areEqual(this.date, approved.date) && this.amountMinor == approved.amountMinor && Intrinsics.areEqual(this.text, approved.text) && Intrinsics.areEqual(this.categoryId, approved.categoryId) && Intrinsics.areEqual(this.externalId, approved.externalId) && this.recurring == approved.recurring && this.force == approved.force;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them: date,
        // amountMinor, text, then categoryId (null counts as 0), externalId, recurring, and force
        // added last without a further multiply.
        int c = ProviderFactory.mixHash(ColumnHelper.mixLongHash(this.date.hashCode() * 31, 31, this.amountMinor), 31, this.text);
        String categoryId = this.categoryId;
        return Boolean.hashCode(this.force) + ProviderFactory.mixBooleanHash(ProviderFactory.mixHash((c + (categoryId == null ? 0 : categoryId.hashCode())) * 31, 31, this.externalId), 31, this.recurring);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Approved(date=");
        sb.append(this.date);
        sb.append(", amountMinor=");
        sb.append(this.amountMinor);
        ProviderFactory.appendAll(sb, ", text=", this.text, ", categoryId=", this.categoryId);
        sb.append(", externalId=");
        sb.append(this.externalId);
        sb.append(", recurring=");
        sb.append(this.recurring);
        sb.append(", force=");
        sb.append(this.force);
        sb.append(")");
        return sb.toString();
    }
}
