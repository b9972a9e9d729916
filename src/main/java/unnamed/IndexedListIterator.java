/*
 * Read-only list iterator over a ReadOnlyList that moves a cursor between 0 and the size taken at
 * construction; add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends IteratorBase implements ListIterator {
   public final int size;
   public int cursor;
   public final ReadOnlyList list;

   public IndexedListIterator(ReadOnlyList list, int index) {
      super((byte) 0);
      int size = list.size();
      // A start index equal to the size is allowed and places the cursor after the last element.
      if (0 <= index && index <= size) {
         this.size = size;
         this.cursor = index;
         this.list = list;
      } else {
         Diagnostics.throwIndexOutOfBounds(Messages.formatIndex(index, size, "index"));
         throw null;
      }
   }

   public final Object get(int index) {
      return this.list.get(index);
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      return this.cursor < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.cursor > 0;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         // Post-increment: from cursor 0 this returns element 0 and leaves the cursor at 1.
         return this.get(this.cursor++);
      } else {
         Diagnostics.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         // Pre-decrement: from cursor 3 this returns element 2 and leaves the cursor at 2, so a
         // following next returns the same element.
         return this.get(--this.cursor);
      } else {
         Diagnostics.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int previousIndex() {
      // At the start of the list this is -1.
      return this.cursor - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
