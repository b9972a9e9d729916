/*
 * Holds one MultiTypeHolder, built from an IndexedFactory once when the class initializes.
 */
package unnamed;

public abstract class DatePickerIcons {
    public static final MultiTypeHolder icon;

    static {
        IndexedFactory factory = new IndexedFactory((byte) 11);
        icon = new MultiTypeHolder(factory, (byte) 10);
    }
}
