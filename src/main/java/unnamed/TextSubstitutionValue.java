/*
 * Holds an original text, a replaceable substitution, a flag for which of the two is shown, and an
 * optional cached layout. Equality, the hash and the string form all cover the four fields,
 * including the three mutable ones.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextSubstitutionValue {
    public final AnnotatedText original;
    public AnnotatedText substitution;
    public boolean isShowingSubstitution;
    public TextLayoutCache layoutCache;

    /**
     * A new instance starts showing the original, with no cached layout.
     */
    public TextSubstitutionValue(AnnotatedText original, AnnotatedText substitution) {
        this.original = original;
        this.substitution = substitution;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TextSubstitutionValue)) {
            return false;
        }

        TextSubstitutionValue other =
            (TextSubstitutionValue) obj;

        if (!Intrinsics.areEqual(this.original, other.original)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.substitution, other.substitution)) {
            return false;
        }

        // Because the mutable fields take part in equality and the hash, changing them while the
        // object sits in a hash set or map key moves it to a different bucket.
        if (this.isShowingSubstitution != other.isShowingSubstitution) {
            return false;
        }

        if (!Intrinsics.areEqual(this.layoutCache, other.layoutCache)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int originalHash = this.original.hashCode();
        // original and substitution must not be null here, since their hashCode is called
        // directly. equals, by contrast, accepts nulls through Intrinsics.areEqual. A null
        // layoutCache adds 0.
        int substitutionHash = this.substitution.hashCode();
        int hash = ProviderFactory.d(
            (substitutionHash + originalHash * 31) * 31,
            31,
            this.isShowingSubstitution
        );
        TextLayoutCache cache = this.layoutCache;

        return hash + (cache == null ? 0 : cache.hashCode());
    }

    public String toString() {
        AnnotatedText original = this.original;
        AnnotatedText substitution = this.substitution;
        boolean showing = this.isShowingSubstitution;
        TextLayoutCache cache = this.layoutCache;

        return "TextSubstitutionValue(original=" + original + ", substitution=" + substitution + ", isShowingSubstitution=" + showing + ", layoutCache=" + cache + ")";
    }
}
