/*
 * Implements one callback class whose behavior is chosen by kind. The six stored values and the
 * invoke argument are cast to different types for each kind. Kind 0 places measured children in a
 * box, kind 1 launches a budget save job, kind 2 registers one list item per program, and any
 * other kind clears a flag and launches a ledger sync job.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class DispatchAction implements UnaryFunction {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The caller must pass values of the types the chosen kind casts to; otherwise invoke fails
     * with ClassCastException.
     */
    public DispatchAction(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, byte kind) {
        this.kind = kind;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
        this.fifth = arg5;
        this.sixth = arg6;
    }

    /**
     * Fixes the kind at 2. It stores programs in second and expandState in first, which matches
     * how case 2 reads them back.
     */
    public DispatchAction(List programs, MutableStateBox expandState, String title, MutableStateBox titleState, Map categoryMap, MutableStateBox updatesState) {
        this.kind = (byte) 2;
        this.second = programs;
        this.first = expandState;
        this.third = title;
        this.fourth = titleState;
        this.fifth = categoryMap;
        this.sixth = updatesState;
    }

    @Override
    public final Object invoke(Object argument) {
        byte kind = this.kind;
        // Every branch returns this same unit value.
        Object unit = UnitResult.INSTANCE;
        Object sixthValue = this.sixth;
        Object fifthValue = this.fifth;
        Object fourthValue = this.fourth;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch(kind) {
        case 0: {
            AnchoredBounds[] placeables = (AnchoredBounds[])firstValue;
            List measurables = (List)secondValue;
            LayoutDirectionSource layoutScope = (LayoutScope)thirdValue;
            IntBox boxWidth = (IntBox)fourthValue;
            IntBox boxHeight = (IntBox)fifthValue;
            BoxPolicy policy = (BoxPolicy)sixthValue;
            PlacementContext placement = (PlacementContext)argument;
            // Pairs each placeable with the measurable at the same index, so measurables needs at
            // least as many entries as placeables, or List.get throws.
            int index = 0;
            for(AnchoredBounds placeable : placeables) {
                MeasurableItem measurable = (MeasurableItem)measurables.get(index);
                // Box width and height are read from their IntBox holders on each call, so the
                // values current at placement time are used.
                BoxPlacement.placeInBox(placement, placeable, measurable, layoutScope.getLayoutDirection(), boxWidth.value, boxHeight.value, policy.alignment);
                ++index;
            }
            return unit;
        }
        case 1: {
            TaskScope scope = (TaskScope)firstValue;
            BudgetStore store = (BudgetStore)secondValue;
            BudgetRow budgetRow = (BudgetRow)thirdValue;
            String str = (String)fourthValue;
            String str1 = (String)fifthValue;
            MutableStateBox uiState = (MutableStateBox)sixthValue;
            // The argument must be a Long (or null) for the cast to succeed; it is handed to the
            // job together with the captured values.
            Long l = (Long) argument;
            Coroutines.launch(scope, null, null, new BudgetSaveJob(l, store, budgetRow, str, str1, uiState, null), 3);
            return unit;
        }
        case 2: {
            final List programs = (List)secondValue;
            final MutableStateBox expandState = (MutableStateBox) firstValue;
            final String title = (String)thirdValue;
            final MutableStateBox titleState = (MutableStateBox) fourthValue;
            final Map categoryMap = (Map)fifthValue;
            final MutableStateBox updatesState = (MutableStateBox)sixthValue;
            ListScope listScope = (ListScope) argument;
            KeyLambda keyLambda = new KeyLambda((byte)4);
            // The item count comes from the same list that the key lambda, the content-type lambda
            // and the item content receive, so each index refers to one program in all of them.
            int programCount = programs.size();
            IndexedKeyLambda indexedKey = new IndexedKeyLambda(keyLambda, programs, (byte)6);
            ContentTypeLambda contentType = new ContentTypeLambda(programs, (byte)1);
            ProgramItemContent itemContent = new ProgramItemContent(programs, expandState, title, titleState, categoryMap, updatesState);
            listScope.items(programCount, indexedKey, contentType, new ComposableBlock(802480018, true, itemContent));
            return unit;
        }
        default: {
            TaskScope coroutineScope = (TaskScope)firstValue;
            MutableStateBox stateHolder = (MutableStateBox)secondValue;
            LedgerRepository ledgerRepository = (LedgerRepository)thirdValue;
            BookManager bookManager = (BookManager)fourthValue;
            MutableStateBox loadingState = (MutableStateBox)fifthValue;
            MutableStateBox onError = (MutableStateBox)sixthValue;
            // Unboxing requires a non-null Boolean argument.
            boolean loading = ((Boolean) argument).booleanValue();
            // The state flag is cleared before the sync job is launched.
            stateHolder.setValue(Boolean.FALSE);
            Coroutines.launch(coroutineScope, null, null, new LedgerSyncJob(ledgerRepository, bookManager, loading, loadingState, onError, null), 3);
            return unit;
        }
        }
    }
}
