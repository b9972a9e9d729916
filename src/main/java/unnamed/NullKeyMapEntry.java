/*
 * Implements a map entry whose key is always null. Its value can be replaced once the owning map's
 * checkMutable returns, and equality, hashing and text all follow from the null key plus the
 * value.
 */
package unnamed;

import java.util.Map;

public final class NullKeyMapEntry implements Map.Entry, Comparable {
    public final SortedEntryMap entry;
    public Object value;

    public NullKeyMapEntry(SortedEntryMap delegate, Object value) {
        this.entry = delegate;
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        ((NullKeyMapEntry) other).getClass();
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if(other != this) {
            if(!(other instanceof Map.Entry)) {
                return false;
            }
            boolean keyIsNull = ((Map.Entry)other).getKey() == null;
            Object ownValue = this.value;
            Object otherValue = ((Map.Entry)other).getValue();
            // Equal only when the other entry's key is null and both values are equal, where two
            // null values count as equal.
            if(!keyIsNull || (ownValue == null ? otherValue != null : !ownValue.equals(otherValue))) {
                z = false;
            }
            return z;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return null;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object current = this.value;
        // Matches the Map.Entry hash contract, in which a null key contributes 0, so the hash
        // reduces to the value's hash.
        return current == null ? 0 : current.hashCode();
    }

    @Override
    public final Object setValue(Object newValue) {
        // The mutability check runs before the write, so if it throws, the old value is kept.
        this.entry.checkMutable();
        Object previous = this.value;
        this.value = newValue;
        return previous;
    }

    @Override
    public final String toString() {
        String s = String.valueOf(this.value);
        // A value of 7 renders as null=7.
        return "null=" + s;
    }
}
