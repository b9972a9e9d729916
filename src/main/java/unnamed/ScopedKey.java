/*
 * Key that pairs another KeyBase with an int version. Two keys are equal only if both parts match,
 * and the hash adds version times 31, so version 2 adds 62.
 */
package unnamed;

public final class ScopedKey extends KeyBase {
    public final KeyBase key;
    public final int version;

    public ScopedKey(KeyBase key, int version) {
        this.key = key;
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ScopedKey) {
            ScopedKey other = (ScopedKey) o;
            return other.key.equals(this.key) && other.version == this.version;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode() + (this.version * 31);
    }
}
