/*
 * ByteSequence backed by a whole byte array that the constructor stores without copying, so later
 * writes to the caller's array show through every read. Ranges become BoundedByteString objects
 * built from the same array reference, and equality takes a direct path by the other sequence's
 * type.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayByteString extends ByteSequence {
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final int partialHash(int h, int length) {
        return HashUtil.partialHash(h, this.bytes, 0, length);
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final ByteSequence substring(int start, int end) {
        // An empty range (length 0 from checkRange) returns the shared EMPTY instance rather than
        // a new bounded object.
        int length = ByteSequence.checkRange(start, end, this.bytes.length);
        if (length == 0) {
            return ByteSequence.EMPTY;
        }
        return new BoundedByteString(this.bytes, start, length);
    }

    @Override
    public final void copyTo(byte[] target, int count) {
        System.arraycopy(this.bytes, 0, target, 0, count);
    }

    @Override
    public final void writeTo(ByteOutput output) throws ByteWriteException {
        byte[] data = this.bytes;
        output.write(data, 0, data.length);
    }

    @Override
    public final boolean equalsRange(ByteSequence other) {
        if (other instanceof ArrayByteString) {
            return Arrays.equals(this.bytes, ((ArrayByteString) other).bytes);
        }
        if (!(other instanceof BoundedByteString)) {
            // Types other than the two array-backed ones run the comparison themselves, with this
            // as the argument.
            return other.equalsRange(this);
        }
        BoundedByteString bounded = (BoundedByteString) other;
        int i = bounded.length;
        if (size() > i) {
            throw new IllegalArgumentException("Length too large: " + size() + size());
        } else if (0 + size() <= i) {
            // Compares only this.size() bytes, starting at the bounded view's offset; e.g. size 3
            // against a view of length 5 checks the view's first 3 bytes.
            return ByteSequence.rangeEquals(this.bytes, 0, bounded.bytes, bounded.offset, size());
        } else {
            FailureReporter.report(ColumnHelper.concat("Ran off end of other: 0, ", size(), ", ", i));
            return false;
        }
    }
}
