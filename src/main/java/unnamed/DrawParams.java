/*
 * Mutable bundle of density, layout direction, canvas and packed size used for drawing, with
 * value-based equality and hashing over all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DrawParams {
    public Density density;
    public LayoutDirection layoutDirection;
    public DrawCanvas canvas;
    /**
     * The size is kept packed in a long, and SizeValue formats and compares it.
     */
    public long size;

    @Override
    public final String toString() {
        Density density = this.density;
        LayoutDirection layoutDirection = this.layoutDirection;
        DrawCanvas canvas = this.canvas;
        long j = this.size;
        StringBuilder sb = new StringBuilder("DrawParams(density=");
        sb.append(density);
        sb.append(", layoutDirection=");
        sb.append(layoutDirection);
        sb.append(", canvas=");
        sb.append(canvas);
        sb.append(", size=");
        sb.append(SizeValue.format(j));
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // All three object fields must be non-null here; the result follows the 31-multiplier
        // chain ((density*31 + layoutDirection)*31 + canvas)*31 + Long.hashCode(size).
        int hashCode = this.density.hashCode();
        int hashCode2 = this.layoutDirection.hashCode();
        int hashCode3 = this.canvas.hashCode();
        return Long.hashCode(this.size) + ((hashCode3 + ((hashCode2 + (hashCode * 31)) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawParams)) {
            return false;
        }
        DrawParams drawParams = (DrawParams) obj;
        // layoutDirection is compared by reference, density and canvas with null-safe equals, and
        // size through SizeValue.areEqual.
        return Intrinsics.areEqual(this.density, drawParams.density) && this.layoutDirection == drawParams.layoutDirection && Intrinsics.areEqual(this.canvas, drawParams.canvas) && SizeValue.areEqual(this.size, drawParams.size);
    }
}
