/*
 * Holds an original text with its replacement, a flag for which one is shown, and an optional nb2
 * layout cache. equals and hashCode cover all four fields, while toString shows only the cache and
 * the flag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextSubstitution {
    public final String text;
    public String replacement;
    public boolean isShowingSubstitution;
    public nb2 layoutCache;

    /**
     * A new instance shows the original text and has no cache. replacement, the flag and the cache
     * stay mutable, and changing them changes equals and hashCode.
     */
    public TextSubstitution(String str, String replacement) {
        this.text = str;
        this.replacement = replacement;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TextSubstitution) && Intrinsics.areEqual(this.text, ((TextSubstitution) obj).text) && Intrinsics.areEqual(this.replacement, ((TextSubstitution) obj).replacement) && this.isShowingSubstitution == ((TextSubstitution) obj).isShowingSubstitution && Intrinsics.areEqual(this.layoutCache, ((TextSubstitution) obj).layoutCache);
    }

    public final int hashCode() {
        // ProviderFactory.c and d fold replacement and the flag into text's hash times 31. The
        // cache then adds its own hash, or 0 when it is null. text must be non-null here, even
        // though equals tolerates null.
        int i = ProviderFactory.d(ProviderFactory.c(this.text.hashCode() * 31, 31, this.replacement), 31, this.isShowingSubstitution);
        nb2 cache = this.layoutCache;
        return i + (cache == null ? 0 : cache.hashCode());
    }

    public final String toString() {
        nb2 cache = this.layoutCache;
        boolean z = this.isShowingSubstitution;
        StringBuilder sb = new StringBuilder("TextSubstitution(layoutCache=");
        sb.append(cache);
        sb.append(", isShowingSubstitution=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
