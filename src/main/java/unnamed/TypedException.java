/*
 * Checked exception carrying a message, a cause and a type code narrowed to a byte.
 */
package unnamed;

public final class TypedException extends Exception {
   public final byte type;

   public TypedException(String message, int type, Throwable cause) {
      super(message, cause);
      this.type = (byte) type;
   }
}
