/*
 * Immutable set of five menu colours, each held as a packed long colour value. The class provides
 * value equality, a hash that matches it, and a labelled string form built through helper calls.
 */
package unnamed;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;

        int i = ColorValue.i;
        // Each pair is compared with ColorBits.a rather than ==. The first mismatch returns false,
        // so two instances are equal only when all five pairs match.
        if (!ColorBits.a(this.backgroundColor, contextMenuColors.backgroundColor)) {
            return false;
        }
        if (!ColorBits.a(this.textColor, contextMenuColors.textColor)) {
            return false;
        }
        if (!ColorBits.a(this.iconColor, contextMenuColors.iconColor)) {
            return false;
        }
        if (!ColorBits.a(this.disabledTextColor, contextMenuColors.disabledTextColor)) {
            return false;
        }
        if (!ColorBits.a(this.disabledIconColor, contextMenuColors.disabledIconColor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = ColorValue.i;
        // Starts from backgroundColor's hash times 31, then feeds that through ColumnHelper.b with
        // 31 and each following colour in field order, and adds disabledIconColor's hash last. A
        // new field must join both this chain and equals.
        return Long.hashCode(this.disabledIconColor) + ColumnHelper.b(ColumnHelper.b(ColumnHelper.b(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    public final String toString() {
        String str0 = ColorValue.h(this.backgroundColor);
        String str1 = ColorValue.h(this.textColor);
        String str2 = ColorValue.h(this.iconColor);
        String str3 = ColorValue.h(this.disabledTextColor);
        String str4 = ColorValue.h(this.disabledIconColor);

        // The text is built over three calls that alternate labels and values. Each value must
        // follow its own label, for example str2 comes right after ", iconColor=".
        StringBuilder sb = ColumnHelper.q("ContextMenuColors(backgroundColor=", str0, ", textColor=", str1, ", iconColor=");
        ProviderFactory.z(sb, str2, ", disabledTextColor=", str3, ", disabledIconColor=");
        return ColumnHelper.m(sb, str4, ")");
    }
}
