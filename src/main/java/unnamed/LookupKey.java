/*
 * An abstract, serializable key whose identity is made of all its fields. equals compares each
 * field, and hashCode folds them with a factor of 31, using 1231 or 1237 for the flag as
 * Boolean.hashCode does. toString is handed to LambdaRenderer.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public abstract class LookupKey implements KindProvider, Serializable {

    public final byte kind;
    public final int level;

    @Override
    public final int getKind() { return kind; }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LookupKey) {
                LookupKey other = (LookupKey) obj;
                // Only value is compared null-safely; valueType, key and tag are called directly,
                // so a null in any of them makes equals and hashCode throw.
                if (inline == other.inline && kind == other.kind && level == other.level && Intrinsics.areEqual(value, other.value)
                        && valueType.equals(other.valueType) && key.equals(other.key) && tag.equals(other.tag)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object current = value;
        int result = (current != null ? current.hashCode() : 0) * 31;
        return ((HashHelper.combine(HashHelper.combine((valueType.hashCode() + result) * 31, 31, key), 31, tag) + (inline ? 1231 : 1237)) * 31 + kind) * 31 + level;
    }

    @Override
    public final String toString() {
        return LambdaRenderer.render(this);
    }

    public final Object value;
    public final Class valueType;
    public final String key;
    public final String tag;
    public final boolean inline;
     /**
      * inline is always false here, so every key built through this constructor has the same flag.
      */
     public LookupKey(int pop, Object value, Class valueType, String key, String tag, int parentLevel) {
        this.value = value;
        this.valueType = valueType;
        this.key = key;
        this.tag = tag;
        this.inline = false;
        // The cast keeps only the low 8 bits: 300 is stored as 44, and 200 as -56, which getKind
        // then returns sign-extended.
        this.kind = (byte)pop;
        // An arithmetic shift halves and rounds down: 7 gives 3 and -3 gives -2.
        this.level = parentLevel >> 1;
    }
}
