/*
 * A read-only, random-access list base whose reads are all built on the subclass's size() and
 * get(i). Those reads are contains, indexOf, lastIndexOf, equals, hashCode, iteration and
 * sublists. The index-based mutators shown here throw UnsupportedOperationException. fromArray and
 * subList return the shared EMPTY instance for zero length. listIterator hands every empty list
 * the one shared emptyIterator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class AbstractImmutableList extends ImmutableBase implements List, RandomAccess {
    /**
     * Shared by every empty list's listIterator, so iterating an empty list allocates nothing; it
     * is built over EMPTY at position 0.
     */
    public static final ImmutableListIterator emptyIterator = new ImmutableListIterator(EmptyImmutableList.EMPTY, 0);

    public AbstractImmutableList(byte b) {
        super(b);
    }

    /**
     * A length of 0 ignores elements and returns the shared EMPTY; any other length builds a new
     * instance from elements and length.
     */
    public static EmptyImmutableList fromArray(Object[] elements, int length) {
        if (length == 0) {
            return EmptyImmutableList.EMPTY;
        }
        return new EmptyImmutableList(elements, length);
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyTo(Object[] other) {
        int size = size();
        for (int i = 0; i < size; i++) {
            other[i] = get(i);
        }
        return size;
    }

    @Override
    public final boolean contains(Object other) {
        return indexOf(other) >= 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any List may be equal, whatever its class, as long as its size and elements in order
        // match.
        if (!(other instanceof List)) {
            return false;
        }
        List other2 = (List) other;
        int size = size();
        if (size != other2.size()) {
            return false;
        }
        // A RandomAccess list is compared by index; any other list is walked with both iterators
        // side by side.
        if (other2 instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                Object mine = get(i);
                Object theirs = other2.get(i);
                // Testing identity first makes two nulls equal; a null mine against a non-null
                // theirs fails the next test and returns false.
                if (mine != theirs) {
                    if (!(mine != null && mine.equals(theirs))) {
                        return false;
                    }
                }
            }
            return true;
        }
        ImmutableListIterator listIterator = listIterator(0);
        Iterator it = other2.iterator();
        while (listIterator.hasNext()) {
            if (!it.hasNext()) {
                return false;
            }
            Object next = listIterator.next();
            Object next2 = it.next();
            if (!(next == next2 || (next != null && next.equals(next2)))) {
                return false;
            }
        }
        // Extra trailing elements in the other iterator still make the lists unequal, even after
        // the size check.
        if (it.hasNext()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // The usual list hash: start at 1, then h = 31*h + element hash; for a one-element
            // list [a] this gives 31 + a.hashCode().
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public AbstractImmutableList subList(int fromIndex, int toIndex) {
        RememberHelper.checkRange(fromIndex, toIndex, size());
        // i is the sublist length; with size 5, subList(0,5) returns this, subList(2,2) returns
        // EMPTY and subList(1,3) returns a two-element view starting at index 1.
        int i = toIndex - fromIndex;
        if (i == size()) {
            return this;
        }
        if (i == 0) {
            return EmptyImmutableList.EMPTY;
        }
        return new SubImmutableList(this, fromIndex, i);
    }

    @Override
    public final int indexOf(Object other) {
        // A null argument returns -1 without scanning, so null elements are never reported as
        // found; contains inherits this.
        if (other == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (other.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableListIterator listIterator(int index) {
        // The index is validated before the empty shortcut, so an empty list only hands out the
        // shared iterator for accepted indexes.
        RememberHelper.checkIndex(index, size());
        if (isEmpty()) {
            return emptyIterator;
        }
        return new ImmutableListIterator(this, index);
    }

    @Override
    public final int lastIndexOf(Object other) {
        if (other == null) {
            return -1;
        }
        // Scans from the last index down, so the highest matching index is returned first.
        for (int size = size() - 1; size >= 0; size--) {
            if (other.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object obj) {
        throw new UnsupportedOperationException();
    }
}
