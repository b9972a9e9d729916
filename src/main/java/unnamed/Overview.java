/*
 * Captures a dashboard snapshot for one period. It holds the main currency, the month, the range
 * bounds, accounts, money totals, planned remainder, per-category spend rows, recent items, a
 * review count, and upcoming and history lists. summarizeSpend derives aggregate figures from the
 * category rows. Equality, hashing and the text form cover every field in declaration order.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Overview {
    public final String mainCurrency;
    public final String month;
    public final String rangeFrom;
    public final String rangeTo;
    public final List accounts;
    public final long total;
    public final long monthIncome;
    public final long monthExpense;
    public final long plannedRemaining;
    /**
     * Holds BudgetRow elements, as the cast in summarizeSpend requires.
     */
    public final List categorySpend;
    public final List recent;
    public final long needsReview;
    public final List upcoming;
    public final List history;

    public Overview(String mainCurrency, String month, String rangeFrom, String rangeTo, List accounts, long total, long monthIncome, long monthExpense, long plannedRemaining, List categorySpend, List recent, long needsReview, List upcoming, List history) {
        this.mainCurrency = mainCurrency;
        this.month = month;
        this.rangeFrom = rangeFrom;
        this.rangeTo = rangeTo;
        this.accounts = accounts;
        this.total = total;
        this.monthIncome = monthIncome;
        this.monthExpense = monthExpense;
        this.plannedRemaining = plannedRemaining;
        this.categorySpend = categorySpend;
        this.recent = recent;
        this.needsReview = needsReview;
        this.upcoming = upcoming;
        this.history = history;
    }

    // Sums actual and planned amounts over the rows that have an actual amount
    public final SpendSummary summarizeSpend() {
        // Starts as null, so a list without any actual amounts yields null rather than 0.
        Long actualSum = null;
        long plannedSum = 0L;
        for (BudgetRow row : (List<BudgetRow>) this.categorySpend) {
            Long actual = row.actual;
            if (actual != null) {
                actualSum = Long.valueOf((actualSum == null ? 0L : actualSum.longValue()) + actual.longValue());
                // Planned amounts are added only for rows that have an actual amount. Rows (100,
                // 50), (null, 30) and (20, 10) therefore give 120 actual and 60 planned.
                plannedSum += row.planned;
            }
        }
        // The third value is actual plus planned, 180 in the example above, or null when no row
        // had an actual amount.
        return new SpendSummary(actualSum, plannedSum, actualSum == null ? null : Long.valueOf(actualSum.longValue() + plannedSum));
    }

    /**
     * Strings and lists are compared through Intrinsics.areEqual, and longs with ==. The first
     * mismatch returns false.
     */
    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof Overview)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.mainCurrency, ((Overview)other).mainCurrency)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.month, ((Overview)other).month)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.rangeFrom, ((Overview)other).rangeFrom)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.rangeTo, ((Overview)other).rangeTo)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.accounts, ((Overview)other).accounts)) {
                return false;
            }
            if(this.total != ((Overview)other).total) {
                return false;
            }
            if(this.monthIncome != ((Overview)other).monthIncome) {
                return false;
            }
            if(this.monthExpense != ((Overview)other).monthExpense) {
                return false;
            }
            if(this.plannedRemaining != ((Overview)other).plannedRemaining) {
                return false;
            }
            if(!Intrinsics.areEqual(this.categorySpend, ((Overview)other).categorySpend)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.recent, ((Overview)other).recent)) {
                return false;
            }
            if(this.needsReview != ((Overview)other).needsReview) {
                return false;
            }
            if(!Intrinsics.areEqual(this.upcoming, ((Overview)other).upcoming)) {
                return false;
            }
            return Intrinsics.areEqual(this.history, ((Overview)other).history);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode directly on mainCurrency here, and on the five lists below, so those
        // fields must be non-null. Strings are combined with a multiplier of 31 through
        // ProviderFactory.hashString.
        int textHash = ProviderFactory.hashString(ProviderFactory.hashString(ProviderFactory.hashString(this.mainCurrency.hashCode() * 31, 31, this.month), 31, this.rangeFrom), 31, this.rangeTo);
        // Folds the accounts list and then the four money totals in declaration order with
        // ColumnHelper.hashLong, keeping the same field order as equals.
        int amountHash = ColumnHelper.hashLong(ColumnHelper.hashLong(ColumnHelper.hashLong(ColumnHelper.hashLong((this.accounts.hashCode() + textHash) * 31, 31, this.total), 31, this.monthIncome), 31, this.monthExpense), 31, this.plannedRemaining);
        int spendHash = (this.categorySpend.hashCode() + amountHash) * 31;
        int reviewHash = ColumnHelper.hashLong((this.recent.hashCode() + spendHash) * 31, 31, this.needsReview);
        int upcomingHash = (this.upcoming.hashCode() + reviewHash) * 31;
        // The history list is added last without a further multiplication, which ends the chain.
        return this.history.hashCode() + upcomingHash;
    }

    @Override
    public final String toString() {
        // The helper starts the text with the first labels and values; the result reads
        // Overview(mainCurrency=..., month=..., ..., history=...).
        StringBuilder builder = ColumnHelper.startBuilder("Overview(mainCurrency=", this.mainCurrency, ", month=", this.month, ", rangeFrom=");
        ProviderFactory.appendPairs(builder, this.rangeFrom, ", rangeTo=", this.rangeTo, ", accounts=");
        builder.append(this.accounts);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", monthIncome=");
        builder.append(this.monthIncome);
        builder.append(", monthExpense=");
        builder.append(this.monthExpense);
        builder.append(", plannedRemaining=");
        builder.append(this.plannedRemaining);
        builder.append(", categorySpend=");
        builder.append(this.categorySpend);
        builder.append(", recent=");
        builder.append(this.recent);
        builder.append(", needsReview=");
        builder.append(this.needsReview);
        builder.append(", upcoming=");
        builder.append(this.upcoming);
        builder.append(", history=");
        builder.append(this.history);
        builder.append(')');
        return builder.toString();
    }
}
