/*
 * Holds MAX_SIZE, set to 200 during class initialization.
 */
package unnamed;

public abstract class SizeDefaults {
    public static final float MAX_SIZE;

    static {
        DimensionPair.of(16.0F, 8.0F);
        MAX_SIZE = 200.0F;
    }
}
