/*
 * Keeps a requested size packed into one long and clamps it to the limits read from flags. It also
 * stores half the gap between the clamped and requested size as a packed centring offset. Both
 * setters recompute only when the new value differs from the old one, so setting the same value
 * twice does no work. Subclasses supply measure and draw.
 */
package unnamed;

public abstract class AnchoredBounds {
    public int measuredWidth;
    public int measuredHeight;

    public long packedSize = 0L;    // (width << 32) | height
    public long flags = SizeLimitDefaults.b;
    public long offset = 0L;

    public int getWidth() {
        return (int) (packedSize >> 32);
    }

    public int getHeight() {
        return (int) (packedSize & 0xFFFFFFFFL);
    }

    // Clamps the packed size to the limits and stores half the difference as the centring offset.
    public final void recalculate() {
        int width = (int) (packedSize >> 32);
        int height = (int) (packedSize & 0xFFFFFFFFL);

        measuredWidth = RangeUtil.coerceIn(
                width,
                SizeLimits.j(flags),
                SizeLimits.h(flags)
        );

        measuredHeight = RangeUtil.coerceIn(
                height,
                SizeLimits.i(flags),
                SizeLimits.g(flags)
        );

        int diffW = measuredWidth - width;
        int diffH = measuredHeight - height;

        // Packed the same way as the size. For example, a width of 100 clamped to 80 gives diffW
        // of -20 and an x offset of -10. Division truncates toward zero, so -5 gives -2. The mask
        // keeps a negative y half from filling the upper 32 bits.
        offset = ((long) (diffW / 2) << 32) | (diffH / 2 & 0xFFFFFFFFL);
    }

    public Object getTag() {
        return null;
    }

    public final void setPackedSize(long packedSize) {
        if (!OffsetValue.a(this.packedSize, packedSize)) {
            this.packedSize = packedSize;
            recalculate();
        }
    }

    public final void setFlags(long flags) {
        if (!SizeLimits.b(this.flags, flags)) {
            this.flags = flags;
            recalculate();
        }
    }

    public abstract int measure(MeasureKey constraints);

    public abstract void draw(long size, float dpi, Predicate predicate);
}
