/*
 * Immutable holder of four Slot references, any of which may be null, with equality and hashing
 * that compare all four by position.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Quadruple {
    public final Slot first;
    public final Slot fourth;
    public final Slot second;
    public final Slot third;

    /**
     * Arguments map to fields by name, not by declaration order, which lists fourth before second.
     */
    public Quadruple(Slot first, Slot second, Slot third, Slot fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof Quadruple)) {
            return false;
        }
        Quadruple quadruple = (Quadruple) obj;
        if (Intrinsics.areEqual(this.first, quadruple.first) && Intrinsics.areEqual(this.second, quadruple.second) && Intrinsics.areEqual(this.third, quadruple.third) && Intrinsics.areEqual(this.fourth, quadruple.fourth)) {
            return true;
        }
        return false;
    }

    /**
     * Folds first, second, third and fourth with multiplier 31, counting null as 0; with only
     * fourth set to a Slot hashing to h the result is h, and with all four null it is 0.
     */
    public final int hashCode() {
        int hashCode;
        Slot first = this.first;
        if (first == null) {
            hashCode = 0;
        } else {
            hashCode = first.hashCode();
        }
        int i = hashCode * 31;
        Slot second = this.second;
        if (second == null) {
            hashCode = 0;
        } else {
            hashCode = second.hashCode();
        }
        int i2 = (i + hashCode) * 31;
        Slot third = this.third;
        if (third == null) {
            hashCode = 0;
        } else {
            hashCode = third.hashCode();
        }
        int i3 = (i2 + hashCode) * 31;
        Slot fourth = this.fourth;
        if (fourth == null) {
            hashCode = 0;
        } else {
            hashCode = fourth.hashCode();
        }
        return i3 + hashCode;
    }
}
