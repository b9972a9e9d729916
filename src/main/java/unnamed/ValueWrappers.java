/*
 * Normalizes a Value so it carries the shared default flags. Sealed values pass through, a
 * FlaggedValue already holding the very same defaultFlags instance is reused, and anything else is
 * wrapped anew.
 */
package unnamed;

public abstract class ValueWrappers {
    public static final ValueFlags defaultFlags = new ValueFlags((byte) 12);
    public static VectorImage primary;
    public static VectorImage secondary;

    public static final Value wrap(Value value) {
        if (value instanceof SealedValue) {
            return value;
        }
        if (value instanceof FlaggedValue) {
            FlaggedValue flaggedValue = (FlaggedValue) value;
            ValueFlags valueFlags = defaultFlags;
            // The check is by reference, so a FlaggedValue with equal but distinct flags, or with
            // other flags, is wrapped again inside a new FlaggedValue.
            if (flaggedValue.flags == valueFlags) {
                return flaggedValue;
            }
            return new FlaggedValue(value, valueFlags);
        }
        return new FlaggedValue(value, defaultFlags);
    }
}
