/*
 * A node element that wraps a delegate, made by factory from source, in a DelegatingNode. g builds
 * a new node around a fresh delegate. h reuses an existing node: it passes the node's previous
 * delegate to O0 and installs a new one, so every update replaces the delegate rather than
 * changing it. Two elements are equal when their source and factory are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class DelegatingNodeElement extends NodeElement {

    public final NodeSource source;

    public final NodeFactory factory;

    public DelegatingNodeElement(NodeSource key, NodeFactory factory) {
        this.source = key;
        this.factory = factory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DelegatingNodeElement)) return false;

        DelegatingNodeElement other = (DelegatingNodeElement) obj;
        // Intrinsics.areEqual counts two nulls as equal, while hashCode below throws on a null
        // field.
        if (!Intrinsics.areEqual(this.source, other.source)) return false;
        if (!Intrinsics.areEqual(this.factory, other.factory)) {
            return false;
        }
        return true;
    }

    @Override
    public final ElementNode g() {
        NodeFactory nodeFactory = this.factory;
        NodeSource nodeSource = this.source;
        // Each call builds a fresh delegate from source. It is kept in i0 so that h can hand the
        // same object to O0 later.
        DelegateNode delegate = nodeFactory.a(nodeSource);

        DelegatingNode delegatingNode = new DelegatingNode();
        delegatingNode.i0 = delegate;
        delegatingNode.N0(delegate);

        return delegatingNode;
    }

    @Override
    public final void h(ElementNode node) {
        DelegatingNode delegatingNode = (DelegatingNode) node;
        NodeFactory nodeFactory = this.factory;
        NodeSource nodeSource = this.source;
        // factory.a runs on every h, so a new delegate is made even when source has not changed.
        DelegateNode delegate = nodeFactory.a(nodeSource);

        // O0 must receive the old i0 before it is overwritten. Swapping these lines would pass the
        // new delegate instead.
        delegatingNode.O0(delegatingNode.i0);
        delegatingNode.i0 = delegate;
        delegatingNode.N0(delegate);
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so a null source or factory throws here.
        int hashCode = this.source.hashCode();
        return this.factory.hashCode() + hashCode * 31;
    }
}
