/*
 * Holds a suggested budget for one category: two identifiers, a display name, an icon, an optional
 * color and an amount. Equality, hashing and the text form are all derived from these six fields
 * in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BudgetSuggestion {
    /**
     * May be null; equals and hashCode both handle a null value.
     */
    public final String categoryId;
    public final String builtinKey;
    public final String name;
    public final String icon;
    /**
     * Boxed so that a missing color can be null; hashCode counts a null color as 0.
     */
    public final Integer color;
    public final long   amount;

    public BudgetSuggestion(String categoryId, String builtinKey, String name, String icon, Integer color, long amount) {
        this.categoryId = categoryId;
        this.builtinKey = builtinKey;
        this.name = name;
        this.icon = icon;
        this.color = color;
        this.amount = amount;
    }

    /**
     * Compares the nullable fields in declaration order with null-aware Intrinsics.areEqual, where
     * two nulls count as equal, and returns false at the first mismatch; amount is compared with
     * ==.
     */
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof BudgetSuggestion)) {
            return false;
        } else {
            if(!Intrinsics.areEqual(this.categoryId, ((BudgetSuggestion)other).categoryId)) {
                return false;
            } else if(!Intrinsics.areEqual(this.builtinKey, ((BudgetSuggestion)other).builtinKey)) {
                return false;
            } else if(!Intrinsics.areEqual(this.name, ((BudgetSuggestion)other).name)) {
                return false;
            } else if(!Intrinsics.areEqual(this.icon, ((BudgetSuggestion)other).icon)) {
                return false;
            } else if(!Intrinsics.areEqual(this.color, ((BudgetSuggestion)other).color)) {
                return false;
            } else {
                return this.amount == ((BudgetSuggestion)other).amount;
            }
        }
    }

    /**
     * Folds the fields with the usual multiply-by-31 chain, counting null fields as 0; with every
     * nullable field null and amount 5, result stays 0 and the hash is Long.hashCode(5) = 5.
     */
    public final int hashCode() {
        String categoryId = this.categoryId;
        int result = (categoryId == null ? 0 : categoryId.hashCode()) * 31;
        String builtinKey = this.builtinKey;
        result = (result + (builtinKey == null ? 0 : builtinKey.hashCode())) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String icon = this.icon;
        result = (result + (icon == null ? 0 : icon.hashCode())) * 31;
        Integer color = this.color;
        result = (result + (color != null ? color.hashCode() : 0)) * 31;
        return Long.hashCode(this.amount) + result;
    }

    /**
     * Produces text such as BudgetSuggestion(categoryId=a, builtinKey=null, ..., amount=5), in
     * which null fields print as null.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BudgetSuggestion(categoryId=");
        builder.append(this.categoryId);
        builder.append(", builtinKey=");
        builder.append(this.builtinKey);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(')');
        return builder.toString();
    }
}
