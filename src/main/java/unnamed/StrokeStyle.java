/*
 * Describes a ripple indication by a bounded flag, a radius and a color. create builds a ripple
 * node that reads its color through a source wrapping this style. Equality compares all three
 * fields, with the radius compared by DpMath.equalsDp and the color by LongValues.same.
 */
package unnamed;

public final class StrokeStyle implements IndicationFactory {
    public final boolean bounded;
    public final float radius;
    public final long color;

    public StrokeStyle(boolean bounded, float radius, long color) {
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final IndicationInstance create(InteractionStream source) {
        // The color source holds this style, so the node takes its color from this instance.
        StyleColorSource colorSource = new StyleColorSource(this);
        return new RippleIndicationNode(source, this.bounded, this.radius, colorSource);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(other instanceof StrokeStyle) {
            StrokeStyle style = (StrokeStyle)other;
            boolean otherBounded = style.bounded;
            if(this.bounded == otherBounded && DpMath.equalsDp(this.radius, style.radius)) {
                long otherColor = style.color;
                int sentinel = ColorConstants.sentinel;
                return LongValues.same(this.color, otherColor);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The bounded flag's hash is multiplied by 31, the radius is mixed in through hashFloat
        // with 961 (31 squared), and the color's hash is added last.
        int result = Boolean.hashCode(this.bounded) * 31;
        int combined = ProviderFactory.hashFloat(this.radius, result, 961);
        int sentinel = ColorConstants.sentinel;
        return Long.hashCode(this.color) + combined;
    }
}
