/*
 * Fills a lazy list scope with one item per suggested category, in the list's order, keyed by the
 * category's id. Each item is drawn by a kind 17 RecentContent that gets the category, the
 * selected id and onSelect.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

/** The category picker's list (kind 16): an item for each suggested category, by its id. */
public final class SuggestionListContent implements ChangeHandler {
    public final List suggestions;
    public final ChangeHandler onSelect;
    public final String selected;
    public final byte kind;

    public SuggestionListContent(List suggestions, ChangeHandler onSelect, String selected, byte kind) {
        this.suggestions = suggestions;
        this.onSelect = onSelect;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object listScope) {
        // The scope is cast to LazyGridDragHandler, so a scope of any other type throws
        // ClassCastException before any item is added.
        LazyGridDragHandler scope = (LazyGridDragHandler) listScope;
        Iterator it = suggestions.iterator();
        while (it.hasNext()) {
            CategoryEntity category = (CategoryEntity) it.next();
            scope.item(category.id, null, new RecentContent(category, selected, onSelect, (byte) 17));
        }
        return Unit.INSTANCE;
    }
}
