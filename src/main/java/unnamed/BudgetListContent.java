/*
 * Fills a lazy list in a fixed order: one header item, one item per budget row held in state2,
 * then a separator and one item per category in categoryBudgets that has no budget row, then a
 * trailing item. The header variant depends on whether amount is positive. The state boxes are
 * read each time invoke runs, so the rows reflect their values at that moment. state3 is handed to
 * the content lambdas of both item sections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BudgetListContent implements UnaryFunction {

    public final long amount;
    public final long budget;
    public final String categoryName;
    public final MutableStateBox state1;
    public final MutableStateBox state2;
    public final MutableStateBox state3;
    public final MutableStateBox categoryBudgets;

    /**
     * The parameter named first is stored as state3 and reaches both item sections' content
     * lambdas.
     */
    public BudgetListContent(long amount, long budget, String category, MutableStateBox state1, MutableStateBox state2, MutableStateBox first, MutableStateBox categoryBudgets) {
        this.amount = amount;
        this.budget = budget;
        this.categoryName = category;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = first;
        this.categoryBudgets = categoryBudgets;
    }

    @Override
    public final Object invoke(Object first) {
        ListBuilderScope extension = (ListBuilderScope) first;
        extension.getClass();
        long amount = this.amount;
        String catName = categoryName;
        MutableStateBox amountState = state1;
        // A positive amount selects the header variant built from amount, budget, category name
        // and state1; zero or a negative amount selects a variant built only from state1.
        if (amount > 0L) {
            SummaryHeaderLambda header = new SummaryHeaderLambda(amount, budget, catName, amountState, (byte) 0);
            ListBuilderScope.addItem(extension, null, new ComposableBlock(-911727005, true, header), 3);
        } else {
            SummaryHeaderLambda header = new SummaryHeaderLambda(amountState, (byte) 1);
            ListBuilderScope.addItem(extension, null, new ComposableBlock(-269793926, true, header), 3);
        }
        MutableStateBox budgetState = state2;
        // The key, type and content lambdas all receive this same list and its size is taken from
        // it once, so the item count and the lambdas agree.
        List labels = (List) budgetState.getValue();
        KeySelector keyLambda = new KeySelector((byte) 2);
        int size = labels.size();
        ItemKeyLambda keys = new ItemKeyLambda(keyLambda, labels, (byte) 4);
        ItemTypeLambda types = new ItemTypeLambda(labels, (byte) 0);
        MutableStateBox newState;
        ItemContentLambda content = new ItemContentLambda(labels, catName, newState = state3, (byte) 0);
        extension.addItems(size, keys, types, new ComposableBlock(802480018, true, content));
        // Collects the categories that no budget row references. For categories A, B and C with
        // rows for A and C, itemList ends as [B].
        Iterable categories = (List) categoryBudgets.getValue();
        ArrayList itemList = new ArrayList<>();

        // Categories that have no matching budget row.
        for (Object entry : categories) {
            CategoryEntity parentRecord = (CategoryEntity) entry;
            // The budget rows are read again from state2 for every category, and the rows are
            // scanned until the first matching categoryId.
            List itemsList = (List) budgetState.getValue();
            boolean isFound = false;
            // An empty row list skips the scan, leaving isFound false, so every category is kept.
            if (itemsList == null || !itemsList.isEmpty()) {
                for (Object items : itemsList) {
                    if (Intrinsics.areEqual(((BudgetRow) items).categoryId, parentRecord.id)) {
                        isFound = true;
                        break;
                    }
                }
            }

            if (!isFound) {
                itemList.add(entry);
            }
        }

        // The separator and the second section are added only when at least one category is
        // unmatched.
        if (!itemList.isEmpty()) {
            ListBuilderScope.addItem(extension, null, BudgetListSingletons.separatorItem, 3);
            KeySelector otherKeyLambda = new KeySelector((byte) 3);
            int otherSize = itemList.size();
            ItemKeyLambda otherKeys = new ItemKeyLambda(otherKeyLambda, itemList, (byte) 5);
            ItemTypeLambda otherTypes = new ItemTypeLambda(itemList, (byte) 1);
            ItemContentLambda otherContent = new ItemContentLambda(itemList, catName, newState, (byte) 1);
            extension.addItems(otherSize, otherKeys, otherTypes, new ComposableBlock(802480018, true, otherContent));
        }

        // The trailing item is appended after every other item.
        ListBuilderScope.addItem(extension, null, BudgetListSingletons.trailingItem, 3);
        return UnitResult.INSTANCE;
    }
}
