/*
 * Measures one measurable under the given constraints into a MeasureOutcome.
 */
package unnamed;

public interface MeasurePolicy extends ModifierPart {
    MeasureOutcome measure(MeasuringScope scope, MeasurableItem measurable, long constraints);
}
