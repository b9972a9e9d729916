/*
 * Holds a float animation's start and target values with an observable state that getValue reads.
 * The constructor seeds that state with the initial value and builds a FloatAnimation from the
 * spec, the float converter, the initial value and the target.
 */
package unnamed;

public final class AnimatedFloatState implements AnimatedValue {
    public FloatAnimation animation;
    public final AnimationOwner owner;
    public Float initial;
    public Float target;
    public boolean finished;
    public final ColorState valueState;
    public long startTime;
    public boolean animating;

    public AnimatedFloatState(AnimationOwner animationController, Float f, Float f2, FloatAnimationSpec floatAnimationSpec) {
        this.owner = animationController;
        this.initial = f;
        this.target = f2;
        this.valueState = StateFactory.createState(f);
        this.animation = new FloatAnimation(floatAnimationSpec, MutexKeys.FLOAT_CONVERTER, this.initial, this.target, null);
    }

    @Override // unnamed.AnimatedValue
    public final Object getValue() {
        return this.valueState.getValue();
    }
}
