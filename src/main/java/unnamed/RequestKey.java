/*
 * Value key over a text field state, a target and a label: equality compares all three
 * null-safely, and the hash is computed once in the constructor from the same three values.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class RequestKey {
    public final int hash;
    public final String label;
    public final TextFieldState source;
    public final RequestTarget target;

    public RequestKey(TextFieldState source, RequestTarget target, String str) {
        this.source = source;
        this.target = target;
        this.label = str;
        // hashCode returns this stored value rather than recomputing it, so it stays consistent
        // with equals only while the referenced objects keep their own hash codes stable.
        this.hash = Arrays.hashCode(new Object[]{source, target, str});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj != this) {
            if (!(obj instanceof RequestKey)) {
                return false;
            }
            RequestKey requestKey = (RequestKey) obj;
            if (!Intrinsics.areEqual(this.source, requestKey.source) || !Intrinsics.areEqual(this.target, requestKey.target) || !Intrinsics.areEqual(this.label, requestKey.label)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
