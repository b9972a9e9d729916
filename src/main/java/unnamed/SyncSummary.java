/*
 * Holds the six counts from one sync pass and an optional ApiError, with value equality over all
 * seven fields. equals, hashCode and toString each cover the same fields in the same order, so two
 * summaries with equal counts and equal failures compare equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts from a sync pass, with the failure if there was one.
 */
public final class SyncSummary {
    public final int rowsSent;
    public final int rowsReceived;
    public final int imagesSent;
    public final int imagesReceived;
    public final int imagesRefreshed;
    public final int booksAdded;
    /**
     * Null when the pass ended without an error; equals, hashCode and toString each accept null
     * here.
     */
    public final ApiError failure;

    public SyncSummary(int rowsSent, int rowsReceived, int imagesSent, int imagesReceived, int imagesRefreshed, int booksAdded, ApiError failure) {
        this.rowsSent = rowsSent;
        this.rowsReceived = rowsReceived;
        this.imagesSent = imagesSent;
        this.imagesReceived = imagesReceived;
        this.imagesRefreshed = imagesRefreshed;
        this.booksAdded = booksAdded;
        this.failure = failure;
    }

    public int hashCode() {
        // Uses the usual multiply-by-31 fold: counts 1, 0, 0, 0, 0, 0 with no failure give 31^6 =
        // 887503681. Larger values overflow and wrap without error.
        int result = Integer.hashCode(this.rowsSent);
        result = result * 31 + Integer.hashCode(this.rowsReceived);
        result = result * 31 + Integer.hashCode(this.imagesSent);
        result = result * 31 + Integer.hashCode(this.imagesReceived);
        result = result * 31 + Integer.hashCode(this.imagesRefreshed);
        result = result * 31 + Integer.hashCode(this.booksAdded);
        // A null failure contributes 0, so it is never dereferenced.
        result = result * 31 + (this.failure == null ? 0 : this.failure.hashCode());
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SyncSummary)) {
            return false;
        } else {
            SyncSummary that = (SyncSummary)other;
            // Counts are compared in declaration order and the first mismatch returns false;
            // failure is compared last.
            if (this.rowsSent != that.rowsSent) {
                return false;
            } else if (this.rowsReceived != that.rowsReceived) {
                return false;
            } else if (this.imagesSent != that.imagesSent) {
                return false;
            } else if (this.imagesReceived != that.imagesReceived) {
                return false;
            } else if (this.imagesRefreshed != that.imagesRefreshed) {
                return false;
            } else if (this.booksAdded != that.booksAdded) {
                return false;
            } else {
                // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals.
                return Intrinsics.areEqual(this.failure, that.failure);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With all counts 0 and no failure this prints SyncSummary(rowsSent=0, rowsReceived=0,
        // imagesSent=0, imagesReceived=0, imagesRefreshed=0, booksAdded=0, failure=null).
        sb.append("SyncSummary(rowsSent=").append(this.rowsSent).append(", rowsReceived=").append(this.rowsReceived).append(", imagesSent=").append(this.imagesSent)
                .append(", imagesReceived=").append(this.imagesReceived).append(", imagesRefreshed=").append(this.imagesRefreshed).append(", booksAdded=").append(this.booksAdded)
                .append(", failure=").append(this.failure).append(")");
        return sb.toString();
    }
}
