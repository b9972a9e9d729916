package unnamed;

import kotlin.Unit;

/** Composable content lambdas, one class with a kind. Kind 26 is a frequency chip's label. */
public final class RowRenderer implements ContinuationBlock {
    public final Object value;
    public final byte kind;

    public RowRenderer(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        switch (this.kind) {
            case 26: {
                String label = UiFormatter.recurringFrequencyLabel((Frequency) this.value, c);
                TextComposable.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("RowRenderer kind " + this.kind);
        }
    }
}
