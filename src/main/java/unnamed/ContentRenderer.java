/*
 * Captures every argument of one list-rendering call so that the call can be replayed later
 * against a composer. invoke forwards the captured values, in their original order, to
 * ListContent.render and returns the unit result.
 */
package unnamed;

public final class ContentRenderer implements BinaryFunction {
    public final UiModifier modifier;
    public final ContinuationOwner state;
    public final PaddingSpec contentPadding;
    public final boolean reverseLayout;
    public final FlingSpec flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollSpec overscroll;
    public final LayoutHint layoutHint;
    public final HorizontalAlign horizontalAlignment;
    public final ArrangementOffset arrangement;
    public final VerticalAlign verticalAlignment;
    public final UnaryFunction content;
    /**
     * Bit flags passed through to ListContent.render; only their lowest bit is changed, and only
     * in invoke.
     */
    public final int changed;
    public final int changed1;
    /**
     * Set from an int constructor argument and narrowed to 16 bits, so any higher bits of i3 are
     * dropped.
     */
    public final short defaults;

    public ContentRenderer(UiModifier modifier, ContinuationOwner continuationOwner, PaddingSpec paddingSpec, boolean z, FlingSpec flingSpec, boolean z2, OverscrollSpec overscrollSpec, LayoutHint layoutHint, HorizontalAlign horizontalAlign, ArrangementOffset arrangementOffset, VerticalAlign verticalAlign, UnaryFunction content, int i, int i2, int i3) {
        this.modifier = modifier;
        this.state = continuationOwner;
        this.contentPadding = paddingSpec;
        this.reverseLayout = z;
        this.flingBehavior = flingSpec;
        this.userScrollEnabled = z2;
        this.overscroll = overscrollSpec;
        this.layoutHint = layoutHint;
        this.horizontalAlignment = horizontalAlign;
        this.arrangement = arrangementOffset;
        this.verticalAlignment = verticalAlign;
        this.content = content;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = (short) i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a UiComposer, or the cast throws ClassCastException; the
        // second argument is not read.
        UiComposer composer = (UiComposer) obj;
        // ORs 1 into changed before ChangedFlags.update, while changed1 is passed through update
        // unmodified and defaults is passed as stored.
        ListContent.render(this.modifier, this.state, this.contentPadding, this.reverseLayout, this.flingBehavior, this.userScrollEnabled, this.overscroll, this.layoutHint, this.horizontalAlignment, this.arrangement, this.verticalAlignment, this.content, composer, ChangedFlags.update(this.changed | 1), ChangedFlags.update(this.changed1), this.defaults);
        return UnitResult.INSTANCE;
    }
}
