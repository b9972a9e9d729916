/*
 * Captures every argument of one renderContent call so it can be replayed later: the constructor
 * stores them, and invoke passes them back with the composer it receives and recomputed flag
 * words.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableContent implements ContinuationBlock {
    public final Shape border;
    public final boolean changed;
    public final Spacing color;
    public final Typography enabled;
    public final Predicate maxLines;
    public final ElementModifier modifier;
    public final ColorSpec selected;
    public final TextStyleSpan text;
    public final ButtonColors textStyle;
    public final Predicate weight;
    public final boolean wrap;
    public final int mode;
    public final ClickCallback clickCallback;
    public final boolean active;
    public final BorderSpec borderSpec;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableContent(TextStyleSpan textStyleSpan, Predicate predicate, ElementModifier modifier, ColorSpec color, Shape shape, Predicate predicate2, Typography typography, Spacing spacing, boolean z, int i, int i2, ButtonColors buttonColors, ClickCallback clickCallback, boolean z2, BorderSpec borderSpec, int i3, int i4) {
        this.text = textStyleSpan;
        this.weight = predicate;
        this.modifier = modifier;
        this.selected = color;
        this.border = shape;
        this.maxLines = predicate2;
        this.enabled = typography;
        this.color = spacing;
        this.changed = z;
        this.mode = i;
        // Only zero or nonzero survives here: an argument of 5 is stored as true and later passed
        // back as 1.
        this.wrap = i2 != 0;
        this.textStyle = buttonColors;
        this.clickCallback = clickCallback;
        this.active = z2;
        this.borderSpec = borderSpec;
        this.changedFlags = i3;
        this.defaultFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 of the stored changed flags before updateChangedFlags (4 becomes 5) forces
        // that bit on for the replayed call; the default flags go through unmodified.
        int changed = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
        int defaults = ComposeFlags.updateChangedFlags(this.defaultFlags);
        ComposableContentKt.renderContent(this.text, this.weight, this.modifier, this.selected, this.border, this.maxLines, this.enabled, this.color, this.changed, this.mode, this.wrap ? 1 : 0, this.textStyle, this.clickCallback, this.active, this.borderSpec, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
