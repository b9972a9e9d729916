/*
 * Result of parsing a receipt-like document: its kind, merchant and organization number, dates,
 * total and VAT in minor units, currency, card digits, line items, a set of uncertainty flags and
 * the raw line count. confidence turns the flags into a score between 0 and 1, and
 * isAutoAcceptable combines that score with the presence of a total and the absence of two
 * total-related flags. equals, hashCode and toString cover all twelve fields.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ParsedReceipt {
    public final String cardLast4;
    public final String currency;
    public final String date;
    public final String dueDate;
    public final DocKind docKind;
    public final List<LineItem> items;
    public final String merchantName;
    public final String orgNumber;
    public final int rawLineCount;
    /**
     * null when no total was found; isAutoAcceptable rejects such receipts at once.
     */
    public final Long totalMinor;
    /**
     * Flags left by the parser; LinkedHashSet keeps insertion order for toString, while equals
     * compares them as sets, so order does not matter there.
     */
    public final LinkedHashSet<UncertaintyFlag> uncertain;
    public final Long vatMinor;

    public ParsedReceipt(DocKind docKind, String merchantName, String orgNumber, String date, String dueDate, Long totalMinor, String currency, Long vatMinor, String cardLast4, List items, LinkedHashSet uncertain, int rawLineCount) {
        this.docKind = docKind;
        this.merchantName = merchantName;
        this.orgNumber = orgNumber;
        this.date = date;
        this.dueDate = dueDate;
        this.totalMinor = totalMinor;
        this.currency = currency;
        this.vatMinor = vatMinor;
        this.cardLast4 = cardLast4;
        this.items = items;
        this.uncertain = uncertain;
        this.rawLineCount = rawLineCount;
    }

    public final double confidence() {
        double result;
        // Starts at 1.0 and subtracts a fixed penalty for each flag present; NO_TOTAL instead
        // resets the start to 0.4 before the other penalties apply.
        double d = 1.0d;
        if (this.uncertain.contains(UncertaintyFlag.NO_TOTAL)) {
            d = 0.4d;
        }
        if (this.uncertain.contains(UncertaintyFlag.TOTAL_GUESSED)) {
            d -= 0.3d;
        }
        if (this.uncertain.contains(UncertaintyFlag.CONFLICTING_TOTALS)) {
            d -= 0.25d;
        }
        if (this.uncertain.contains(UncertaintyFlag.NO_DATE)) {
            d -= 0.15d;
        }
        if (this.uncertain.contains(UncertaintyFlag.NO_MERCHANT)) {
            d -= 0.2d;
        }
        if (this.uncertain.contains(UncertaintyFlag.FOREIGN_CURRENCY)) {
            d -= 0.1d;
        }
        if (this.uncertain.contains(UncertaintyFlag.POOR_SCAN)) {
            d -= 0.3d;
        }
        if (this.uncertain.contains(UncertaintyFlag.TOTAL_FROM_PAYMENT)) {
            d -= 0.3d;
        }
        if (this.uncertain.contains(UncertaintyFlag.AMBIGUOUS_DATE)) {
            d -= 0.3d;
        }
        // Clamping keeps the score in [0, 1]: NO_TOTAL, POOR_SCAN and TOTAL_FROM_PAYMENT give 0.4
        // - 0.3 - 0.3 = -0.2, returned as 0.0.
        result = RangeUtil.clamp(d, 0.0d, 1.0d);
        return result;
    }

    public final boolean isAutoAcceptable() {
        // All four conditions must hold; e.g. a total with only NO_DATE scores 0.85 and passes,
        // while NO_DATE plus NO_MERCHANT scores 0.65 and fails.
        if (this.totalMinor != null && !this.uncertain.contains(UncertaintyFlag.TOTAL_GUESSED) && !this.uncertain.contains(UncertaintyFlag.CONFLICTING_TOTALS) && confidence() >= 0.75d) {
            return true;
        }
        return false;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParsedReceipt)) {
            return false;
        }
        ParsedReceipt parsedReceipt = (ParsedReceipt) other;
        // currency, items and uncertain are compared with equals directly, so those three must be
        // non-null here, unlike the nullable fields compared through areEqual.
        return this.docKind == parsedReceipt.docKind && Intrinsics.areEqual(this.merchantName, parsedReceipt.merchantName) && Intrinsics.areEqual(this.orgNumber, parsedReceipt.orgNumber) && Intrinsics.areEqual(this.date, parsedReceipt.date) && Intrinsics.areEqual(this.dueDate, parsedReceipt.dueDate) && Intrinsics.areEqual(this.totalMinor, parsedReceipt.totalMinor) && this.currency.equals(parsedReceipt.currency) && Intrinsics.areEqual(this.vatMinor, parsedReceipt.vatMinor) && Intrinsics.areEqual(this.cardLast4, parsedReceipt.cardLast4) && this.items.equals(parsedReceipt.items) && this.uncertain.equals(parsedReceipt.uncertain) && this.rawLineCount == parsedReceipt.rawLineCount;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 in field order, each nullable field adding 0 when
        // null, so the hash agrees with equals; docKind must be non-null.
        int hashCode = this.docKind.hashCode() * 31;
        String merchantName = this.merchantName;
        int i = 0;
        int hashCode2 = (hashCode + (merchantName == null ? 0 : merchantName.hashCode())) * 31;
        String orgNumber = this.orgNumber;
        int hashCode3 = (hashCode2 + (orgNumber == null ? 0 : orgNumber.hashCode())) * 31;
        String date = this.date;
        int hashCode4 = (hashCode3 + (date == null ? 0 : date.hashCode())) * 31;
        String dueDate = this.dueDate;
        int hashCode5 = (hashCode4 + (dueDate == null ? 0 : dueDate.hashCode())) * 31;
        Long totalMinor = this.totalMinor;
        int c = ProviderFactory.hashString((hashCode5 + (totalMinor == null ? 0 : totalMinor.hashCode())) * 31, 31, this.currency);
        Long vatMinor = this.vatMinor;
        int hashCode6 = (c + (vatMinor == null ? 0 : vatMinor.hashCode())) * 31;
        String cardLast4 = this.cardLast4;
        if (cardLast4 != null) {
            i = cardLast4.hashCode();
        }
        int itemsHash = (this.items.hashCode() + (hashCode6 + i) * 31) * 31;
        // rawLineCount is added last, so it changes the hash without a further multiply.
        return Integer.hashCode(this.rawLineCount) + ((this.uncertain.hashCode() + itemsHash) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ParsedReceipt(docKind=");
        sb.append(this.docKind);
        sb.append(", merchantName=");
        sb.append(this.merchantName);
        sb.append(", orgNumber=");
        ProviderFactory.appendPairs(sb, this.orgNumber, ", date=", this.date, ", dueDate=");
        sb.append(this.dueDate);
        sb.append(", totalMinor=");
        sb.append(this.totalMinor);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", vatMinor=");
        sb.append(this.vatMinor);
        sb.append(", cardLast4=");
        sb.append(this.cardLast4);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", uncertain=");
        sb.append(this.uncertain);
        sb.append(", rawLineCount=");
        sb.append(this.rawLineCount);
        sb.append(")");
        return sb.toString();
    }
}
