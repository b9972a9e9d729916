package unnamed;

public final class yq extends my1 {
    public xq g0;

    @Override
    public final boolean C0() {
        return false;
    }

    /**
     * Removes and then re-adds this with current.a; with no g0 nothing happens.
     */
    @Override
    public final void F0() {
        xq current = this.g0;
        if (current != null) {
            current.a.k(this);
        }
        if (current != null) {
            current.a.c(this);
        }
        this.g0 = current;
    }

    /**
     * Only removes this; g0 stays set.
     */
    @Override
    public final void G0() {
        xq current = this.g0;
        if (current != null) {
            current.a.k(this);
        }
    }
}
