/*
 * Computes the value on the first getValue call by running the initializer, then stores the
 * result. The UNINITIALIZED sentinel marks a value that has not yet been computed, and later calls
 * return the stored result.
 */
package unnamed;

import java.io.Serializable;

public final class LazyImpl implements Serializable, LazyValue {
    public Object _value;
    public ComposableFunction initializer;

    @Override
    public final Object getValue() {
        Object current = this._value;
        if(current == ArrangementTags.UNINITIALIZED) {
            ComposableFunction init = this.initializer;
            current = init.invoke();
            this._value = current;
            // Clearing the initializer lets it and whatever it captures be collected, and it never
            // runs again.
            this.initializer = null;
        }

        return current;
    }

    @Override
    public final String toString() {
        String text;
        // Checks the sentinel directly, so toString never triggers initialization.
        if(this._value != ArrangementTags.UNINITIALIZED) {
            text = String.valueOf(this.getValue());
        } else {
            text = "Lazy value not initialized yet.";
        }

        return text;
    }
}
