/*
 * Set of long values kept in an open-addressing table: control has one byte per slot, eight packed
 * into each long, and slots holds the values at matching positions. A control byte below 128 marks
 * a filled slot and should equal the low 7 bits of the value's mixed hash. The 0x80 fill marks an
 * empty slot, and a 0xFF byte follows the last slot. contains scans eight control bytes per step,
 * while equals, hashCode and toString walk whole control words to reach the filled slots.
 */
package unnamed;

import java.util.Arrays;

public final class LongHashSet {
    public int mask;
    public int size;
    public int growthLeft;

    public long[] control = HashTables.EMPTY_CONTROL;
    public long[] slots = EmptyArrays.EMPTY_LONGS;

    public LongHashSet(int capacity) {
        super();
        if (capacity >= 0) {
            // A negative capacity takes the error path.
            initialize(HashTables.capacityFor(capacity));
            return;
        }
        Logger.error("Capacity must be a positive value.");
        throw null;
    }

    // Probes groups of eight control bytes for the value's 7-bit hash.
    public final boolean contains(long value) {
        // Mixes the hash; its low 7 bits become the byte to match, and the bits above pick the
        // first probe position.
        int h = Long.hashCode(value) * -862048943;
        h ^= h << 16;

        int h2 = (int)((long) h & 127L);
        int mask = this.mask;
        int hash = (int)(((long)(h >>> 7)) & (long) mask);
        int probeCount = 0;

        probe:
        while (true) {
            long[] control = this.control;
            int i = hash >> 3;
            int shift = (hash & 7) << 3;
            // Reads the eight control bytes that start at byte hash, spread across two longs; hash
            // 10, for example, gives long 1 shifted by 16. When shift is 0 the mask drops the
            // second long, because a Java long shift by 64 shifts by 0.
            long cur = (control[i] >>> shift) | ((control[i + 1] << (64 - shift)) & (-(long)shift >> 63));
            long match = cur ^ (((long)h2) * 72340172838076673L);
            // The xor zeroes every byte equal to h2, and this line marks such bytes by their high
            // bit as candidates, which are then confirmed against slots.
            long candidate = ~match & (match - 72340172838076673L) & 0x8080808080808080L;

            int foundIndex;
            while (true) {
                if (candidate != 0L) {
                    // The lowest set bit is bit 7 of the matching byte k, so a match in byte 2
                    // gives 23 >> 3 = 2.
                    int i2 = Long.numberOfTrailingZeros(candidate);
                    int pos = (hash + (i2 >> 3)) & mask;

                    if (slots[pos] == value) {
                        foundIndex = pos;
                        break;
                    }

                    candidate &= candidate - 1;
                } else {
                    // When no candidate is left, a group holding an empty byte ends the search;
                    // otherwise the probe moves on by 8, 16, 24 and so on, wrapped by the mask.
                    long empty = cur & (~cur << 6) & 0x8080808080808080L;
                    if (empty == 0L) {
                        probeCount += 8;
                        hash = (hash + probeCount) & mask;
                        continue probe;
                    }
                    foundIndex = -1;
                    break;
                }
            }

            return foundIndex >= 0;
        }
    }

    public final int findEmptySlot(int hash) {
        int mask = this.mask;
        int index = hash & mask;
        int step = 0;

        while (true) {
            long[] control = this.control;
            int i = index >> 3;
            int shift = (index & 7) << 3;
            long cur = (control[i] >>> shift) | ((control[i + 1] << (64 - shift)) & (-(long)shift >> 63));
            // Flags bytes that have the high bit set and bit 0 clear, which covers the 0x80 fill
            // but not the 0xFF end byte.
            long empty = cur & (~cur << 7) & 0x8080808080808080L;

            if (empty != 0L) {
                int i2 = Long.numberOfTrailingZeros(empty);
                return (index + (i2 >> 3)) & mask;
            }

            step += 8;
            index = (index + step) & mask;
        }
    }

    public final void initialize(int capacity) {
        int newMask = 0;
        if (capacity > 0) {
            newMask = Math.max(7, HashTables.nextPowerOfTwo(capacity));
        }

        this.mask = newMask;
        long[] control;
        if (newMask == 0) {
            control = HashTables.EMPTY_CONTROL;
        } else {
            // One byte per slot plus the end byte and a trailing group, rounded to whole longs:
            // mask 7 gives 2 longs, mask 15 gives 3.
            int length = (newMask + 15 & ~7) >> 3;
            control = new long[length];
            Arrays.fill(control, 0, length, 0x8080808080808080L);
        }

        this.control = control;
        int sentinelIndex = newMask >> 3;
        long value = control[sentinelIndex];
        long sentinel = 255L << ((newMask & 7) << 3);
        // Writes 0xFF into the byte after the last slot, which is byte 7 of long 0 when the mask
        // is 7.
        control[sentinelIndex] = value & ~sentinel | sentinel;
        this.growthLeft = HashTables.growthFor(this.mask) - this.size;

        long[] slots = new long[newMask];
        this.slots = slots;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LongHashSet)) return false;

        LongHashSet otherSet = (LongHashSet) other;

        // Equal sizes, plus every element being found in the other set, make the sets equal.
        if (otherSet.size != this.size) return false;

        long[] slots = this.slots;
        long[] control = this.control;

        int lastIndex = control.length - 2;
        if (lastIndex < 0) return true;

        for (int i = 0; ; i++) {
            long ctrl = control[i];
            // Marks bytes that have the high bit set and bit 0 clear; a group with all eight
            // marked holds no filled slot and is skipped.
            long full = ~ctrl << 7 & ctrl & 0x8080808080808080L;

            if (full != 0x8080808080808080L) {
                // The group at lastIndex ends with the 0xFF byte, so only 7 of its bytes are
                // scanned; with mask 15, groups 0 and 1 cover slots 0 to 14.
                int count = (~(i - lastIndex) >>> 31) != 0 ? 7 : 8;

                for (int j = 0; j < count; j++) {
                    if ((0xFF & ctrl) < 128L) {
                        int slotIndex = (i << 3) + j;
                        long slotValue = slots[slotIndex];

                        if (!otherSet.contains(slotValue)) return false;
                    }

                    ctrl >>= 8;
                }

                if (count != 8) return true;
            }

            if (i == lastIndex) return true;
        }
    }

    @Override
    public final int hashCode() {
        long[] slots = this.slots;
        long[] control = this.control;
        int result = 0;

        int lastIndex = control.length - 2;
        if (lastIndex < 0) return 0;

        int group = 0;

        while (true) {
            long ctrl = control[group];
            long full = ~ctrl << 7 & ctrl & 0x8080808080808080L;

            if (full != 0x8080808080808080L) {
                boolean lastGroup = (~(group - lastIndex) >>> 31) != 0;

                int limit;
                if (lastGroup) {
                    limit = 7;
                } else {
                    limit = 8;
                }

                for (int j = 0; j < limit; j++) {
                    int ctrlByte = 0xFF & (int) ctrl;

                    if (ctrlByte < 128) {
                        int index = (group << 3) + j;
                        long value = slots[index];
                        // A sum of element hashes does not depend on slot order, so equal sets
                        // hash alike.
                        result += Long.hashCode(value);
                    }

                    ctrl >>= 8;
                }

                if (lastGroup) break;
            }

            if (group == lastIndex) break;

            group++;
        }

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');

        long[] slots = this.slots;
        int count = 0;
        long[] control = this.control;
        int lastIndex = control.length - 2;
        if (lastIndex >= 0) {
            int group = 0;

            while (true) {
                long ctrl = control[group];
                long full = ~ctrl << 7 & ctrl & 0x8080808080808080L;
                if (full != 0x8080808080808080L) {
                    boolean lastGroup = (~(group - lastIndex) >>> 31) != 0;
                    int limit = lastGroup ? 7 : 8;

                    for (int j = 0; j < limit; ++j) {
                        if ((255L & ctrl) < 128L) {
                            long value = slots[(group << 3) + j];
                            if (count == -1) {
                                builder.append((CharSequence) "...");
                                return builder.toString();
                            }

                            // A separator goes before every element except the first, giving [1,
                            // 2, 3].
                            if (count != 0) {
                                builder.append((CharSequence) ", ");
                            }

                            builder.append(value);
                            ++count;
                        }

                        ctrl >>= 8;
                    }

                    if (lastGroup) {
                        break;
                    }
                }

                if (group == lastIndex) {
                    break;
                }

                ++group;
            }
        }

        builder.append(']');
        return builder.toString();
    }
}
