/*
 * Mutable holder for four nullable drawing handles (image bitmap, canvas, draw scope and border
 * path), with equality, hash and string form computed over all four.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BorderCache {
    /**
     * All four fields start null and stay public and mutable; equals and hashCode read them, so
     * changing a field after storing the object in a hash-based collection changes its hash there.
     */
    public ImageBitmapHandle imageBitmap = null;
    public CanvasHandle canvas = null;
    public DrawScopeHandle canvasDrawScope = null;
    public PathHandle borderPath = null;

    @Override
    public final boolean equals(Object o) {
        // Returns true for the same reference; otherwise the other object must be a BorderCache
        // whose four handles each match under null-safe Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof BorderCache) {
                BorderCache other = (BorderCache) o;
                if (Intrinsics.areEqual(imageBitmap, other.imageBitmap) && Intrinsics.areEqual(canvas, other.canvas) && Intrinsics.areEqual(canvasDrawScope, other.canvasDrawScope) && Intrinsics.areEqual(borderPath, other.borderPath)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ImageBitmapHandle imageBitmap = this.imageBitmap;
        // Folds the four hashes with multiplier 31, counting a null handle as 0, so a cache with
        // all handles null hashes to 0.
        int hash = (imageBitmap == null ? 0 : imageBitmap.hashCode()) * 31;
        CanvasHandle canvas = this.canvas;
        int hash1 = (hash + (canvas == null ? 0 : canvas.hashCode())) * 31;
        DrawScopeHandle canvasDrawScope = this.canvasDrawScope;
        int hash2 = (hash1 + (canvasDrawScope == null ? 0 : canvasDrawScope.hashCode())) * 31;
        PathHandle borderPath = this.borderPath;
        return hash2 + (borderPath != null ? borderPath.hashCode() : 0);
    }

    @Override
    public final String toString() {
        ImageBitmapHandle imageBitmap = this.imageBitmap;
        CanvasHandle canvas = this.canvas;
        DrawScopeHandle canvasDrawScope = this.canvasDrawScope;
        PathHandle borderPath = this.borderPath;
        return "BorderCache(imageBitmap=" + imageBitmap + ", canvas=" + canvas + ", canvasDrawScope=" + canvasDrawScope + ", borderPath=" + borderPath + ")";
    }
}
