/*
 * An immutable list kept in one flat array of at most 32 elements, where each update copies into a
 * new instance. Growing past 32 hands off to ChunkedVector with a fresh tail buffer, and bulk
 * appends that would pass 32 go through a VectorBuilder. removeAt and filter return the shared
 * EMPTY instance when nothing is left, and filter returns this list when nothing is removed.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class ArrayPersistentList extends PersistentListBase {
    public static final ArrayPersistentList EMPTY = new ArrayPersistentList(new Object[0]);

    /**
     * No method of this class writes into this array after construction; every change is made on a
     * copy, which lets unchanged results share it.
     */
    public final Object[] items;

    public ArrayPersistentList(Object[] items) {
        this.items = items;
    }

    @Override
    public int getSize() {
        return this.items.length;
    }

    @Override
    public PersistentListBase insertAt(int index, Object element) {
        Object[] array = this.items;
        IndexChecks.checkPositionIndex(index, array.length);
        // Inserting at index equal to the size, which checkPositionIndex allows, is treated as an
        // append.
        if (index == array.length) {
            return append(element);
        }
        // Below 32 the result still fits in one array: the prefix is copied, the rest shifted
        // right by one and the element put in the gap, so inserting x at 1 into [a,b,c] gives
        // [a,x,b,c].
        if (array.length < 32) {
            Object[] expanded = new Object[array.length + 1];
            ArrayOps.copyIntoWithDefaults(0, index, 6, array, expanded);
            ArrayOps.copyInto(index + 1, index, array.length, array, expanded);
            expanded[index] = element;
            return new ArrayPersistentList(expanded);
        }
        // A full chunk spills its last element into a new tail buffer.
        Object[] shifted = Arrays.copyOf(array, array.length);
        // Shifts items index..30 one place right, so the old item 31 is dropped from this copy;
        // inserting at 5 into 32 items puts the old item 31 into the tail buffer and gives size
        // 33.
        ArrayOps.copyInto(index + 1, index, array.length - 1, array, shifted);
        shifted[index] = element;
        Object last = array[31];
        Object[] buffer = new Object[32];
        buffer[0] = last;
        return new ChunkedVector(shifted, buffer, array.length + 1, 0);
    }

    @Override
    public PersistentListBase append(Object element) {
        Object[] array = this.items;
        // A full 32-element array becomes the first chunk of a ChunkedVector as it is, and the new
        // element starts a fresh 32-slot buffer.
        if (array.length < 32) {
            Object[] expanded = Arrays.copyOf(array, array.length + 1);
            expanded[array.length] = element;
            return new ArrayPersistentList(expanded);
        }
        Object[] buffer = new Object[32];
        buffer[0] = element;
        return new ChunkedVector(array, buffer, array.length + 1, 0);
    }

    @Override
    public PersistentListBase appendAll(Collection elements) {
        Object[] array = this.items;
        // Only a result of at most 32 is built in place: 30 items plus 2 fit, while 30 plus 3 go
        // through the builder.
        if (array.length + elements.size() <= 32) {
            Object[] result = Arrays.copyOf(array, array.length + elements.size());
            int index = array.length;
            Iterator it = elements.iterator();
            while (it.hasNext()) {
                result[index] = it.next();
                index++;
            }
            return new ArrayPersistentList(result);
        }
        VectorBuilder builder = builder();
        builder.addAll(elements);
        return builder.build();
    }

    @Override
    public VectorBuilder builder() {
        return new VectorBuilder(this, null, this.items, 0);
    }

    /** Returns a list without the elements for which the predicate is true. */
    @Override
    public PersistentListBase filter(ElementPredicate predicate) {
        Object[] array = this.items;
        // resultIndex starts at the size to mean no match yet; the array is copied only at the
        // first match, which also fixes where kept elements start being compacted. With [a,b,c,d]
        // and b removed, the copy is made at j=1, then c and d move to 1 and 2, resultIndex ends
        // at 3 and the result is [a,c,d].
        int resultIndex = array.length;
        int count = array.length;
        Object[] result = array;
        boolean matched = false;
        for (int j = 0; j < count; j++) {
            Object element = array[j];
            if ((Boolean) predicate.invoke(element)) {
                if (!matched) {
                    result = Arrays.copyOf(array, array.length);
                    matched = true;
                    resultIndex = j;
                }
            } else if (matched) {
                result[resultIndex] = element;
                resultIndex++;
            }
        }
        // With no match this list is returned unchanged; an empty list also ends here, since
        // resultIndex and size are both 0.
        if (resultIndex == array.length) {
            return this;
        }
        if (resultIndex == 0) {
            return EMPTY;
        }
        return new ArrayPersistentList(ArrayOps.copyOfRange(result, 0, resultIndex));
    }

    @Override
    public Object get(int index) {
        Object[] array = this.items;
        IndexChecks.checkElementIndex(index, array.length);
        return array[index];
    }

    @Override
    public PersistentListBase removeAt(int index) {
        Object[] array = this.items;
        IndexChecks.checkElementIndex(index, array.length);
        // Removing the only element gives the shared EMPTY instance.
        if (array.length == 1) {
            return EMPTY;
        }
        Object[] elements = Arrays.copyOf(array, array.length - 1);
        // Moves the items after index one place left over the removed one.
        ArrayOps.copyInto(index, index + 1, array.length, array, elements);
        return new ArrayPersistentList(elements);
    }

    @Override
    public PersistentListBase replaceAt(int index, Object element) {
        Object[] array = this.items;
        IndexChecks.checkElementIndex(index, array.length);
        // A copy is made even when the new element equals the old one.
        Object[] result = Arrays.copyOf(array, array.length);
        result[index] = element;
        return new ArrayPersistentList(result);
    }

    @Override
    public int indexOf(Object element) {
        return ArrayOps.indexOf(this.items, element);
    }

    @Override
    public int lastIndexOf(Object element) {
        Object[] array = this.items;
        // Scans from the end; null is matched by identity and other values through element.equals,
        // so the argument's equals decides, and an empty array returns -1.
        if (element == null) {
            int index = array.length - 1;
            if (index >= 0) {
                while (true) {
                    int i = index - 1;
                    if (array[index] == null) {
                        return index;
                    }
                    if (i < 0) {
                        return -1;
                    }
                    index = i;
                }
            }
        } else {
            int index2 = array.length - 1;
            if (index2 >= 0) {
                while (true) {
                    int i2 = index2 - 1;
                    if (element.equals(array[index2])) {
                        return index2;
                    }
                    if (i2 < 0) {
                        return -1;
                    }
                    index2 = i2;
                }
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator(int index) {
        Object[] array = this.items;
        // index may equal the size, giving an iterator positioned after the last element.
        IndexChecks.checkPositionIndex(index, array.length);
        return new ArrayIterator(array, index, array.length);
    }
}
