/*
 * Keeps one deferred animation entry per resolver in a state holder. The entry is created on the
 * first animate call, and its animation state is registered with the transition at that time.
 * Later calls only refresh the entry's spec and mapping, then update it toward the transition's
 * target state.
 */
package unnamed;

public final class ScopedResolver {
    public final ActionTarget transition;
    public final ValueConverter converter;
    public final ColorState data;

    public ScopedResolver(ActionTarget transition, ValueConverter converter, String label) {
        this.transition = transition;
        this.converter = converter;
        this.data = StateFactory.createState(null);
    }

    public final DeferredAnimationEntry animate(UnaryFunction transitionSpec, Object value, ValueVector initialVector, UnaryFunction valueByState) {
        ColorState dataState = this.data;
        DeferredAnimationEntry entry = (DeferredAnimationEntry)dataState.getValue();
        // The entry is null only before the first call, so creation and registration happen once.
        if(entry == null) {
            // valueByState runs twice on the current state: the first result becomes the initial
            // value, and the second is converted into the vector the animation starts from.
            Object initialValue = valueByState.invoke(this.transition.getCurrentState());
            Object currentValue = valueByState.invoke(this.transition.getCurrentState());
            ValueVector vector = (ValueVector)this.converter.toVector.invoke(currentValue);
            vector.reset();
            AnimationStateEntry animationState = new AnimationStateEntry(this.transition, initialValue, vector, this.converter);
            entry = new DeferredAnimationEntry(this, animationState, transitionSpec, valueByState);
            dataState.setValue(entry);
            // Adding the animation only at creation keeps repeated calls from registering
            // duplicates on the transition.
            this.transition.animations.add(animationState);
        }
        // Each call replaces the spec and the mapping, so the most recent lambdas are the ones
        // used by update.
        entry.targetValueByState = valueByState;
        entry.transitionSpec = transitionSpec;
        entry.update(this.transition.getTargetState(), value, initialVector);
        return entry;
    }
}
