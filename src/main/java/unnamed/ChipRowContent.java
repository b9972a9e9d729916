package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The form parts' chips, selected when theirs is the selected value; a click hands the value to
 * onSelect. Kind 4 the recent categories (first the list, second the selected id), 5 the
 * currencies (first the label that leads them, if any; second the selected currency), 17 one
 * category (first the category, second the selected id).
 */
public final class ChipRowContent implements Function3<Object, Object, Object, Object> {
    /** The currencies offered; a selected one that is not among them comes last. */
    public static final List<String> CURRENCIES = Arrays.asList("NOK", "SEK", "DKK", "EUR", "USD", "GBP");

    public final Object first;
    public final Object second;
    public final ChangeHandler onSelect;
    public final byte kind;

    public ChipRowContent(Object first, Object second, ChangeHandler onSelect, byte kind) {
        this.first = first;
        this.second = second;
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        switch (kind) {
            case 4: {
                Iterator it = ((List) first).iterator();
                while (it.hasNext()) {
                    categoryChip((CategoryEntity) it.next(), (String) second, onSelect, c);
                }
                break;
            }
            case 5: {
                String label = (String) first;
                String selected = (String) second;
                if (label != null) {
                    TextComposable.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                }
                List<String> currencies = new ArrayList<>(CURRENCIES);
                if (selected != null && !selected.isEmpty() && !currencies.contains(selected)) {
                    currencies.add(selected);
                }
                for (String code : currencies) {
                    TextHelper.selectableChip(code.equals(selected), new TypeSelectAction(onSelect, code, (byte) 8), new TextLambda(code, (byte) 8),
                            null, false, null, null, null, null, null, c, 384, 4088);
                }
                break;
            }
            case 17:
                categoryChip((CategoryEntity) first, (String) second, onSelect, c);
                break;
            default:
                throw new IllegalArgumentException("ChipRowContent kind " + kind);
        }
        return Unit.INSTANCE;
    }

    private static void categoryChip(CategoryEntity category, String selected, ChangeHandler onSelect, Composer c) {
        String label = UiFormatter.transactionCategoryLabel(category, c);
        TextHelper.selectableChip(category.id.equals(selected), new TypeSelectAction(onSelect, category.id, (byte) 8), new TextLambda(label, (byte) 8),
                null, false, null, null, null, null, null, c, 384, 4088);
    }
}
