/*
 * Abstract base for values kept as one byte: getValue widens the byte back to int, and toString
 * leaves naming to EnumNamerKt.describe.
 */
package unnamed;

import java.io.Serializable;

public abstract class ByteBackedEnum implements ValueProvider, Serializable {
    public final byte value;

    @Override
    public final int getValue() {
        return this.value;
    }

    public ByteBackedEnum(int i) {
        // The cast keeps only the low 8 bits, so 300 is stored as 44 and 200 as -56, and getValue
        // returns those numbers.
        this.value = (byte) i;
    }

    @Override
    public final String toString() {
        EnumNamer.INSTANCE.getClass();
        return EnumNamerKt.describe(this);
    }
}
