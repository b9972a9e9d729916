/*
 * Edit command that sets a buffer's selection from two offsets, each clamped to the text and then
 * put in order.
 */
package unnamed;

public final class SetSelectionCommand implements EditCommand {
   public final int start;
   public final int end;

   public SetSelectionCommand(int start, int end) {
      super();
      this.start = start;
      this.end = end;
   }

   @Override
   public final void apply(EditingBuffer buffer) {
      int length = buffer.text.length();
      // Each end is clamped to 0..length and the smaller one goes first: on text of length 5,
      // start 8 and end 2 become setSelection(2, 5).
      int selStart = RangeUtil.coerceIn(this.start, 0, length);
      length = buffer.text.length();
      int selEnd = RangeUtil.coerceIn(this.end, 0, length);
      if (selStart < selEnd) {
         buffer.setSelection(selStart, selEnd);
      } else {
         buffer.setSelection(selEnd, selStart);
      }

   }

   @Override
   public final String toString() {
      return HashUtil.concat("SetSelectionCommand(start=", this.start, ", end=", this.end, ")");
   }

   @Override
   public final int hashCode() {
      // Uses the same two fields as equals, so equal commands hash alike.
      return this.start * 31 + this.end;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SetSelectionCommand)) {
         return false;
      } else {
         SetSelectionCommand command = (SetSelectionCommand) other;
         return this.start != command.start ? false : this.end == command.end;
      }
   }
}
