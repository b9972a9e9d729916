package unnamed;

import java.io.Serializable;

/** Mutable holder for an int value. */
public final class IntBox implements Serializable {
    /**
     * Public and mutable so callers can update it in place; starts at 0.
     */
    public int value;
    
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
