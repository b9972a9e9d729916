/*
 * Works on pointer change records. It detects the start or end of a press by comparing the
 * previous and current pressed flags, and measures movement restricted to one axis. Positions are
 * longs that pack two float bit patterns into a high word and a low word, and the projection and
 * delta steps rely on that layout.
 */
package unnamed;

public abstract class DimensionUtils {
    /**
     * True only on the change in which pressed turns on.
     */
    public static final boolean isLeadingOnly(PointerChange change) {
        return !change.previousPressed && change.pressed;
    }

    /**
     * True only on the change in which pressed turns off.
     */
    public static final boolean isTrailingOnly(PointerChange change) {
        return change.previousPressed && !change.pressed;
    }

    // Keeps only the selected component of the packed offset, placed on the given axis
    public static final long alignedMeasure(PointerChange change, LayoutAxis axis, AxisLock lock) {
        // Without an axis nothing is projected, so the raw previous position is returned.
        if(axis == null) {
            return change.previousPosition;
        }
        // Lock value 1 selects the high word and value 2 the low word; any other value returns the
        // position unchanged.
        int mode = lock.value;
        float component;
        if(mode == 1) {
            component = Float.intBitsToFloat((int)(change.previousPosition >> 32));
        } else {
            if(mode != 2) {
                return change.previousPosition;
            }
            component = Float.intBitsToFloat((int)(change.previousPosition & 0xFFFFFFFFL));
        }
        long low;
        long high;
        // Horizontal puts the chosen component in the high word with 0.0f below it, and any other
        // axis puts it in the low word; for example, mode 2 and Horizontal turn a low word of 3.0f
        // into a high word of 3.0f.
        if(axis == LayoutAxis.Horizontal) {
            long componentBits = Float.floatToRawIntBits(component);
            low = Float.floatToRawIntBits(0.0f);
            high = componentBits << 32;
        } else {
            long zeroBits = Float.floatToRawIntBits(0.0f);
            low = Float.floatToRawIntBits(component);
            high = zeroBits << 32;
        }
        return high | 0xFFFFFFFFL & low;
    }

    /**
     * Projects the current position in the same way alignedMeasure projects the previous one, then
     * returns OffsetMath.delta between the two projections. A consumed change yields 0 unless
     * ignoreConsumed is set.
     */
    public static final long resolveSize(PointerChange change, LayoutAxis axis, AxisLock lock, boolean ignoreConsumed) {
        long position = change.position;
        if(axis != null) {
            int mode = lock.value;
            if(mode == 1 || mode == 2) {
                float component = mode == 1 ? Float.intBitsToFloat((int)(position >> 32)) : Float.intBitsToFloat((int)(position & 0xFFFFFFFFL));
                long low;
                long high;
                if(axis == LayoutAxis.Horizontal) {
                    long componentBits = Float.floatToRawIntBits(component);
                    low = Float.floatToRawIntBits(0.0f);
                    high = componentBits << 32;
                } else {
                    long zeroBits = Float.floatToRawIntBits(0.0f);
                    low = Float.floatToRawIntBits(component);
                    high = zeroBits << 32;
                }
                position = high | low & 0xFFFFFFFFL;
            }
        }
        long delta = OffsetMath.delta(DimensionUtils.alignedMeasure(change, axis, lock), position);
        // The delta has already been computed by this point, but it is discarded for consumed
        // changes.
        if(!ignoreConsumed && change.consumed) {
            return 0L;
        }
        return delta;
    }
}
