/*
 * Presents either the groups of a regex match or an existing list as a single read-only list, with
 * the constructor deciding which. The kind byte is fixed at construction, and every override
 * switches on it. Kind 0 reads from the match's matcher and accepts only String lookups. Kind 1
 * forwards each index to the wrapped list through a translated index and iterates with
 * IndexedListIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** A read-only list over either the groups of a regex match or another list. */
public final class MatchGroupList extends ReadOnlyList {
    // 0: the groups of a regex match, 1: a wrapped list.
    public final byte kind;
    /**
     * Holds a RegexMatch when kind is 0 and a List when kind is 1; the casts in each method depend
     * on this pairing.
     */
    public final Object source;

    public MatchGroupList(List list) {
        super(0);
        kind = 1;
        source = list;
    }

    @Override
    public final int getSize() {
        byte b = kind;
        Object o = source;
        switch (b) {
            case 0:
                // Group 0 is the whole match, so a pattern with two groups gives a groupCount of 2
                // and a size of 3.
                return ((RegexMatch) o).matcher.groupCount() + 1;
            default:
                return ((List) o).size();
        }
    }

    @Override
    public boolean contains(Object element) {
        switch (kind) {
            case 0:
                // Every group read through get is a String, so any other element is reported
                // absent without a scan.
                return !(element instanceof String) ? false : super.contains((String) element);
            default:
                return super.contains(element);
        }
    }

    @Override
    public final Object get(int index) {
        byte b = kind;
        Object o = source;
        switch (b) {
            case 0:
                {
                    // A group that did not take part in the match reads as an empty string.
                    String s = ((RegexMatch) o).matcher.group(index);
                    return s == null ? "" : s;
                }
            default:
                // The index passes through ListIndexes.toDelegateIndex before it reaches the
                // wrapped list.
                return ((List) o).get(ListIndexes.toDelegateIndex(index, this));
        }
    }

    @Override
    public int indexOf(Object element) {
        switch (kind) {
            case 0:
                // A non-String gives -1 at once, which agrees with contains.
                return !(element instanceof String) ? -1 : super.indexOf((String) element);
            default:
                return super.indexOf(element);
        }
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            // Only the wrapped-list kind uses IndexedListIterator, starting at position 0; kind 0
            // keeps the inherited iterator.
            case 1:
                return new IndexedListIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object element) {
        switch (kind) {
            case 0:
                return !(element instanceof String) ? -1 : super.lastIndexOf((String) element);
            default:
                return super.lastIndexOf(element);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (kind) {
            case 1:
                return new IndexedListIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    public MatchGroupList(RegexMatch match) {
        super(0);
        kind = 0;
        source = match;
    }

    @Override
    public ListIterator listIterator(int start) {
        switch (kind) {
            case 1:
                return new IndexedListIterator(this, start);
            default:
                return super.listIterator(start);
        }
    }
}
