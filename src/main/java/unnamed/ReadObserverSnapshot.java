/*
 * A snapshot that layers a read observer over a parent m43, or over t43.j when there is none. The
 * constructor merges the given observer with the parent's. d, f, g, m, n and u all go through v(),
 * so the parent does the real work, while this object supplies the merged observer from e() and
 * none from i().
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Wraps an optional parent; when parent is null, v() uses t43.j in its place.
 */
public final class ReadObserverSnapshot extends m43 {
    public final m43 parent;
    public final boolean nested;
    /**
     * When false, disposing this leaves the parent as it was.
     */
    public final boolean disposeParent;
    /**
     * Set only in the constructor: the given observer merged with the parent's, or with t43.j's.
     */
    public Function1 readObserver;
    public final long threadId;

    public ReadObserverSnapshot(m43 parent, Function1 observer, boolean nested, boolean disposeParent) {
        super(0L, r43.W);
        // Reading the field forces t43 to be initialized.
        nv2 a = t43.a;
        this.parent = parent;
        this.nested = nested;
        this.disposeParent = disposeParent;
        Function1 parentObserver;
        // Falls back to t43.j's observer when there is no parent or the parent returns none.
        if (parent == null || (parentObserver = parent.e()) == null) {
            parentObserver = t43.j.e;
        }
        this.readObserver = t43.i(observer, parentObserver, nested);
        // Recorded once, at construction, from d30.e().
        this.threadId = d30.e();
    }

    @Override
    public final void c() {
        // Also disposes the parent, but only when disposeParent was true.
        c = true;
        if (this.disposeParent) {
            m43 parent = this.parent;
            if (parent != null) {
                parent.c();
            }
        }
    }

    @Override
    public final r43 d() {
        // Answers from v(); with no parent, that is t43.j.
        return v().d();
    }

    @Override
    public final Function1 e() {
        return this.readObserver;
    }

    @Override
    public final boolean f() {
        return v().f();
    }

    @Override
    public final long g() {
        return v().g();
    }

    @Override
    public final Function1 i() {
        return null;
    }

    @Override
    public final void k() {
        ow4.b();
        throw null;
    }

    @Override
    public final void l() {
        ow4.b();
        throw null;
    }

    @Override
    public final void m() {
        v().m();
    }

    @Override
    public final void n(StateRecordOwner x) {
        v().n(x);
    }

    @Override
    public final m43 u(Function1 r) {
        // When nested, the merged observer goes to the parent's u; otherwise the child is made
        // without one and t43.e combines it.
        Function1 merged = t43.i(r, this.readObserver, true);
        if (!this.nested) {
            return t43.e(v().u(null), merged, true);
        }
        return v().u(merged);
    }

    public final m43 v() {
        m43 parent = this.parent;
        // Chosen on each call, so a snapshot without a parent defers to whatever t43.j holds at
        // that moment.
        return parent == null ? t43.j : parent;
    }
}
