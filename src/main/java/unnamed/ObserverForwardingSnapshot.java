/*
 * Wraps an optional delegate snapshot and layers its own read and write observers over those of
 * the delegate, or of the global snapshot when there is none. Most queries and counters are
 * forwarded through delegateOrDefault. Nested mutable snapshots and read-only selections either
 * come straight from the delegate with merged observers or are wrapped again, depending on
 * mergeObservers. Several setters and lifecycle hooks end in SnapshotErrors.unsupported. Disposal
 * reaches the delegate only when this forwarder owns it.
 */
package unnamed;

public final class ObserverForwardingSnapshot extends StateSnapshot {

    /**
     * May be null; forwarded calls go through delegateOrDefault, which substitutes the global
     * snapshot.
     */
    public final StateSnapshot delegate;
    /**
     * When true, nested snapshots and selections are taken from the delegate with the merged
     * observers. When false, the delegate's result is wrapped so the observers stay on the
     * wrapper.
     */
    public final boolean mergeObservers;
    /**
     * True for the wrappers that takeNestedMutable creates, so disposing such a wrapper also
     * disposes the nested snapshot inside it.
     */
    public final boolean ownsDelegate;
    public UnaryFunction startFunction;
    public UnaryFunction endFunction;
    public final long createdAt;

    public ObserverForwardingSnapshot(StateSnapshot delegate, UnaryFunction startFunction, UnaryFunction endFunction, boolean mergeObservers, boolean ownsDelegate) {
        // The observers are merged in static helpers before super runs, because the superclass
        // receives them as constructor arguments; the id passed is 0 and the invalid set is empty.
        super(0L, IdSet.EMPTY, mergedRead(delegate, startFunction, mergeObservers), mergedWrite(delegate, endFunction));
        this.delegate = delegate;
        this.mergeObservers = mergeObservers;
        this.ownsDelegate = ownsDelegate;
        // These fields take the superclass's initial observers, which are the merged ones rather
        // than the raw arguments.
        this.startFunction = initialReadObserver;
        this.endFunction = initialWriteObserver;
        // createdAt holds the id of the constructing thread, as returned by Threads.currentId.
        this.createdAt = Threads.currentId();
    }

    private static UnaryFunction mergedRead(StateSnapshot delegate, UnaryFunction startFunction, boolean mergeObservers) {
        InitToken token = SnapshotSupport.initToken;
        // Fall back to the global snapshot's observers when there is no delegate or it has none.
        UnaryFunction parentRead;
        if (delegate == null || (parentRead = delegate.getStartFunction()) == null) {
            parentRead = SnapshotSupport.globalSnapshot.initialReadObserver;
        }
        UnaryFunction mergedRead = SnapshotSupport.mergedReadObserver(startFunction, parentRead, mergeObservers);
        return mergedRead;
    }

    private static UnaryFunction mergedWrite(StateSnapshot delegate, UnaryFunction endFunction) {
        UnaryFunction parentWrite;
        // The write parent comes from writeObserver, while the read parent comes from
        // getStartFunction. Both fall back to the global snapshot's initial observers.
        if (delegate == null || (parentWrite = delegate.writeObserver()) == null) {
            parentWrite = SnapshotSupport.globalSnapshot.initialWriteObserver;
        }
        UnaryFunction mergedWrite = SnapshotSupport.mergedWriteObserver(endFunction, parentWrite);
        return mergedWrite;
    }

    @Override
    public final void setModifiedSet(ModifiedSet dotAdditionalLength) {
        // Setting the modified set, notifying initialization, activating a nested snapshot, and
        // setting the invalid set or the id are not supported here; each ends in
        // SnapshotErrors.unsupported.
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final StateSnapshot takeNestedMutable(UnaryFunction start, UnaryFunction end) {
        // The caller's observers are layered over this forwarder's own, and the read merge is
        // always requested.
        start = SnapshotSupport.mergedReadObserver(start, startFunction, true);
        UnaryFunction endFun = SnapshotSupport.mergedWriteObserver(end, endFunction);
        if (mergeObservers) {
            return delegateOrDefault().takeNestedMutable(start, endFun);
        }
        // Without merging, the delegate's nested snapshot gets no read observer, and the owning
        // wrapper carries the merged read observer instead.
        StateSnapshot delegated = delegateOrDefault().takeNestedMutable(null, endFun);
        return new ObserverForwardingSnapshot(delegated, start, endFun, false, true);
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        // Only an owned delegate is disposed; a borrowed delegate or the global fallback is left
        // untouched.
        if (ownsDelegate) {
            if (delegate != null) delegate.dispose();
        }
    }

    @Override
    public final IdSet getInvalid() {
        return delegateOrDefault().getInvalid();
    }

    @Override
    public final UnaryFunction readObserver() {
        return startFunction;
    }

    @Override
    public final boolean isReadOnly() {
        return delegateOrDefault().isReadOnly();
    }

    @Override
    public final long getId() {
        return delegateOrDefault().getId();
    }

    @Override
    public final int getWriteCount() {
        return delegateOrDefault().getWriteCount();
    }

    @Override
    public final UnaryFunction writeObserver() {
        return endFunction;
    }

    @Override
    public final void notifyInitialized() {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void nestedActivated() {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void nestedDeactivated() {
        delegateOrDefault().nestedDeactivated();
    }

    @Override
    public final void recordModified(StateRecordOwner stateObject) {
        delegateOrDefault().recordModified(stateObject);
    }

    @Override
    public final void setInvalid(IdSet invalidSet) {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void setId(long distance) {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void setWriteCount(int i) {
        delegateOrDefault().setWriteCount(i);
    }

    @Override
    public final ReadonlyStateSnapshot select(UnaryFunction inner) {
        // Uses the same layering as takeNestedMutable, but for a read-only snapshot: without
        // merging, the delegate's selection is wrapped so the merged read observer stays on the
        // wrapper.
        inner = SnapshotSupport.mergedReadObserver(inner, startFunction, true);
        if (mergeObservers) {
            return delegateOrDefault().select(inner);
        }
        var delegated = delegateOrDefault().select(null);
        return SnapshotSupport.wrapReadonly(delegated, inner, true);
    }

    @Override
    public final ApplyResult getState() {
        return delegateOrDefault().getState();
    }

    @Override
    public final ModifiedSet getTimer() {
        return delegateOrDefault().getTimer();
    }

    @Override
    public final UnaryFunction getStartFunction() {
        return startFunction;
    }

    /**
     * Falls back to the global snapshot when no delegate was given.
     */
    public final StateSnapshot delegateOrDefault() {
        return this.delegate != null ? this.delegate : SnapshotSupport.globalSnapshot;
    }
}
