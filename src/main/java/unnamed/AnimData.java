/*
 * Pairs an animation spec with a packed starting size and gives the pair value semantics. Equality
 * needs the very same spec instance and sizes that OffsetValue.sameSize accepts. The hash mixes
 * the spec's hash with the raw size bits.
 */
package unnamed;

public final class AnimData {
    public final AnimationSpec anim;


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AnimData)) {
            return false;
        } else if (this.anim != ((AnimData)other).anim) {
            return false;
        } else {
            return OffsetValue.sameSize(this.startSize, ((AnimData)other).startSize);
        }
    }


    @Override
    public final int hashCode() {
        int result = this.anim.hashCode();
        result = result * 31 + Long.hashCode(this.startSize);
        return result;
    }


    @Override
    public final String toString() {
        String size = OffsetValue.formatSize(this.startSize);
        return "AnimData(anim=" + this.anim + ", startSize=" + size + ")";
    }

    /**
     * Not final: changing it after the object is used as a hash key changes hashCode.
     */
    public long startSize;

    public AnimData(AnimationSpec anim, long startSize) {
        this.anim = anim;
        this.startSize = startSize;
    }
}
