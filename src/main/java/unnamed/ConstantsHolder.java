/*
 * Holds one shared ByteTag built from the byte 5, created once when the class loads.
 */
package unnamed;

public abstract class ConstantsHolder {
   public static final ByteTag DEFAULT_KEY = new ByteTag((byte)5);
}
