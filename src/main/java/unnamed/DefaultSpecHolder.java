/*
 * Keeps one shared DefaultSpecType, built once when the class loads.
 */
package unnamed;

public abstract class DefaultSpecHolder {
   public static final DefaultSpecType DefaultSpec = new DefaultSpecType(new SpecFactory((byte)14), (byte)1);
}
