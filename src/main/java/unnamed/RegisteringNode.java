/*
 * A node that puts itself into registry.a on F0 and takes itself out on G0. Both do nothing until
 * registry is set, and C0 always answers false.
 */
package unnamed;

public final class RegisteringNode extends my1 {
    public NodeRegistry registry;

    @Override
    public final boolean C0() {
        return false;
    }

    /**
     * Removes and then re-adds this with the registry; with none nothing happens.
     */
    @Override
    public final void F0() {
        NodeRegistry current = this.registry;
        if (current != null) {
            current.a.k(this);
        }
        if (current != null) {
            current.a.c(this);
        }
        this.registry = current;
    }

    /**
     * Only removes this; registry stays set.
     */
    @Override
    public final void G0() {
        NodeRegistry current = this.registry;
        if (current != null) {
            current.a.k(this);
        }
    }
}
