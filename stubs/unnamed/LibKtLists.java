// Stand-in: the read-only list and iterator bases of the Kotlin stdlib and of the immutable
// lists, under the names the recovered lists extend; only what they call.
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/** kotlin.collections.AbstractList: size is getSize. */
abstract class ReadOnlyList extends AbstractList implements MatchGroupValues {
    ReadOnlyList(int kind) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}

/** The name the CSV parser casts a match's group list (a MatchGroupList) to. */
interface MatchGroupValues extends List {
}

/** A read-only iterator: remove is not supported. */
abstract class IteratorBase implements Iterator {
    IteratorBase(byte kind) {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

/** An iterator over an array of entries; index is the next one. */
abstract class ArrayCursor implements Iterator {
    public Object[] entries;
    public int index;

    @Override
    public boolean hasNext() {
        return index < entries.length;
    }
}

/** The immutable collections' base: copyTo fills an array from 0 and returns the count. */
abstract class ImmutableBase extends AbstractCollection {
    ImmutableBase(byte kind) {
    }

    public abstract int copyTo(Object[] other);
}

/** The array-backed immutable list; EMPTY is the one with no elements. */
final class EmptyImmutableList extends AbstractImmutableList {
    static final EmptyImmutableList EMPTY = new EmptyImmutableList(new Object[0], 0);
    final Object[] elements;
    final int length;

    EmptyImmutableList(Object[] elements, int length) {
        super((byte) 0);
        this.elements = elements;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        return elements[Objects.checkIndex(index, length)];
    }

    @Override
    public int size() {
        return length;
    }
}

/** A view of length elements of list from offset. */
final class SubImmutableList extends AbstractImmutableList {
    final AbstractImmutableList list;
    final int offset;
    final int length;

    SubImmutableList(AbstractImmutableList list, int offset, int length) {
        super((byte) 0);
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        return list.get(offset + Objects.checkIndex(index, length));
    }

    @Override
    public int size() {
        return length;
    }
}

/** A read-only list iterator over a list's indexes. */
final class ImmutableListIterator extends IteratorBase implements ListIterator {
    final List list;
    int index;

    ImmutableListIterator(List list, int index) {
        super((byte) 0);
        this.list = list;
        this.index = index;
    }

    public boolean hasNext() {
        return index < list.size();
    }

    /**
     * Past the end, next() gets an IndexOutOfBoundsException from the list's get rather than the
     * NoSuchElementException that the java.util.ListIterator contract asks for, and previous() at
     * index 0 does the same; index has already moved when that exception is thrown.
     */
    public Object next() {
        return list.get(index++);
    }

    public boolean hasPrevious() {
        return index > 0;
    }

    public Object previous() {
        return list.get(--index);
    }

    public int nextIndex() {
        return index;
    }

    public int previousIndex() {
        return index - 1;
    }

    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
