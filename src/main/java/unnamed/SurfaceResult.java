/*
 * Immutable pair of a byte result code and a non-null Surface, compared by value.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceResult {
    public final byte resultCode;
    public final Surface surface;

    public SurfaceResult(int i, Surface surface2) {
        // The int is narrowed to a byte, keeping only its low 8 bits: 256 becomes 0 and 255
        // becomes -1.
        this.resultCode = (byte) i;
        // A null surface stops construction before the field is assigned, so every built instance
        // holds a surface that equals and hashCode can dereference.
        if (surface2 == null) {
            CoroutineErrorsKt.k("Null surface");
            throw null;
        }
        this.surface = surface2;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof SurfaceResult) && this.resultCode == ((SurfaceResult) obj).resultCode && this.surface.equals(((SurfaceResult) obj).surface);
    }

    public final int hashCode() {
        return ((this.resultCode ^ 1000003) * 1000003) ^ this.surface.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Result{resultCode=");
        sb.append(this.resultCode);
        sb.append(", surface=");
        sb.append(this.surface);
        sb.append("}");
        return sb.toString();
    }
}
