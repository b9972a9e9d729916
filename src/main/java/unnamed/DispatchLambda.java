/*
 * Packs many small callbacks into one function object: the tag picks a case in invoke, which casts
 * the two stored objects and the call's argument to the types that case needs. Most cases act on
 * the argument and return UnitValue.INSTANCE. Some return a value instead: the recurring id (9), a
 * converter result (14), the result of onDraw (20), or a disposable for an effect (21, 27, 28 and
 * the default). Case 20 wraps a new tag-18 instance for onDraw, and every throwable raised in a
 * case leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.content.ContentValues;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchLambda implements SingleArgFunction {
    /**
     * Each case casts input and source to its own types, so a given tag only works with the pair
     * of objects it was built with.
     */
    public final Object input;
    public final Object source;
    /**
     * Chooses the case in invoke; tags outside 0 to 28 take the default case.
     */
    public final byte tag;

    /**
     * Stores its first argument in source and its second in input; case 20 relies on this by
     * passing the outline first, so that case 18 finds it in source.
     */
    public DispatchLambda(Object input, Object source, byte tag) {
        this.tag = tag;
        this.source = input;
        this.input = source;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(Object rawTarget) {
        try {
            switch (this.tag) {
                case 0: {
                    // The job is cancelled before the outcome reaches the sink.
                    JobHandle job = (StandaloneJob) this.source;
                    ResultSink sink = (ResultSink) this.input;
                    Outcome outcome = (Outcome) rawTarget;
                    job.cancel(null);
                    sink.accept(outcome);
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    Overview overview = (Overview) this.source;
                    ScreenActions actions = (ScreenActions) this.input;
                    LazyGridDragHandler list = (LazyGridDragHandler) rawTarget;
                    // Item order: header, total card when total is above 0, upcoming card when
                    // non-empty, summary card, recent card when non-empty, the category section,
                    // then the bottom spacer.
                    ZoneAction header = new ZoneAction(overview, (byte) 4);
                    LazyGridDragHandler.item(list, null, new ContentLambda(1019574804, true, header), 3);
                    if (overview.total > 0L) {
                        TopSpendingExpandedCard card = new TopSpendingExpandedCard(actions, overview, (byte) 3);
                        LazyGridDragHandler.item(list, null, new ContentLambda(866444249, true, card), 3);
                    }
                    if (!overview.upcoming.isEmpty()) {
                        TopSpendingExpandedCard card = new TopSpendingExpandedCard(overview, actions, (byte) 4);
                        LazyGridDragHandler.item(list, null, new ContentLambda(48304386, true, card), 3);
                    }
                    TopSpendingExpandedCard summary = new TopSpendingExpandedCard(actions, overview, (byte) 5);
                    LazyGridDragHandler.item(list, null, new ContentLambda(1177879677, true, summary), 3);
                    if (!overview.recent.isEmpty()) {
                        TopSpendingExpandedCard recentCard = new TopSpendingExpandedCard(actions, overview, (byte) 0);
                        LazyGridDragHandler.item(list, null, new ContentLambda(-1608701855, true, recentCard), 3);
                    }
                    List history = overview.history;
                    if (history == null || !history.isEmpty()) {
                        // Adds the section once if any category has a non-zero amount.
                        for (CategoryTotal category : (List<CategoryTotal>) history) {
                            // A category counts only when either amount is non-zero; amounts 0 and
                            // 0 are skipped, while 0 and 5 add the section.
                            if (category.primaryAmount == 0L && category.secondaryAmount == 0L) {
                                continue;
                            }
                            ZoneAction zone = new ZoneAction(overview, (byte) 0);
                            LazyGridDragHandler.item(list, null, new ContentLambda(1029259200, true, zone), 3);
                            break;
                        }
                    }
                    LazyGridDragHandler.item(list, null, OverviewSpacers.bottomSpacer, 3);
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    OffsetNode node = (OffsetNode) this.source;
                    AnchoredBounds placeable = (AnchoredBounds) this.input;
                    InnerOuterBounds scope = (InnerOuterBounds) rawTarget;
                    // rtlAware picks placeRelative, otherwise place, and both x and y go through
                    // scope.toPixels first.
                    boolean rtlAware = node.rtlAware;
                    float x = node.x;
                    if (rtlAware) {
                        InnerOuterBounds.placeRelative(scope, placeable, scope.toPixels(x), scope.toPixels(node.y));
                    } else {
                        InnerOuterBounds.place(scope, placeable, scope.toPixels(x), scope.toPixels(node.y));
                    }
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    SingleArgFunction onValue = (SingleArgFunction) this.source;
                    ComposableFunction onDone = (ComposableFunction) this.input;
                    String text = (String) rawTarget;
                    // The value is delivered before onDone runs.
                    onValue.invoke(text);
                    onDone.invoke();
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    TouchInterceptor interceptor = (TouchInterceptor) this.source;
                    ValueHolder handlerHolder = (ValueHolder) this.input;
                    MotionEvent event = (MotionEvent) rawTarget;
                    // 0 is ACTION_DOWN: the handler's answer decides whether the gesture is dispatched.
                    if (event.getActionMasked() == 0) {
                        // Other actions still reach the handler but leave dispatchState as the
                        // last down event set it; the handler is read from the holder on each
                        // event, so a replaced handler takes effect at once.
                        interceptor.dispatchState = ((Boolean) ((TouchHandler) handlerHolder.get()).invoke(event)).booleanValue()
                                ? DispatchState.Dispatching
                                : DispatchState.NotDispatching;
                    } else {
                        ((TouchHandler) handlerHolder.get()).invoke(event);
                    }
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    OwnerListenerHost host = (OwnerListenerHost) this.source;
                    OwnerListener listener = (OwnerListener) this.input;
                    Owner owner = (Owner) rawTarget;
                    // Registers the listener under the owner passed in at call time.
                    host.listeners.register(owner, listener);
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    CompletableValue completable = (CompletableValue) this.source;
                    ValueConsumer consumer = (ValueConsumer) this.input;
                    // Completion comes before the optional consumer sees the same value.
                    completable.complete(rawTarget);
                    if (consumer != null) {
                        consumer.accept(rawTarget);
                    }
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    CompositionRunner runner = (CompositionRunner) this.source;
                    Throwable cause = (Throwable) this.input;
                    Throwable exc = (Throwable) rawTarget;
                    // Under stateLock the close cause is settled and the state set to ShutDown in
                    // one step. A CancellationException in exc is dropped, and any other exc is
                    // handed to ExceptionUtils.addSuppressed with cause. With no cause, closeCause
                    // becomes null whatever exc is.
                    synchronized (runner.stateLock) {
                        if (cause != null) {
                            if (exc != null) {
                                if (exc instanceof CancellationException) {
                                    exc = null;
                                }
                                if (exc != null) {
                                    ExceptionUtils.addSuppressed(cause, exc);
                                }
                            }
                        } else {
                            cause = null;
                        }
                        runner.closeCause = cause;
                        runner.state.update(null, RunnerState.ShutDown);
                    }
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    SingleArgFunction onSelect = (SingleArgFunction) this.source;
                    MutableStateBox expanded = (MutableStateBox) this.input;
                    Integer index = (Integer) rawTarget;
                    // The selection is reported before the expanded state is set back to false.
                    onSelect.invoke(index);
                    expanded.setValue(Boolean.FALSE);
                    return UnitValue.INSTANCE;
                }
                case 9: {
                    NewTransaction transaction = (NewTransaction) this.source;
                    Object[] whereArgs = {(String) this.input};
                    SupportDatabase db = (SupportDatabase) rawTarget;
                    // Makes two writes: first a new recurring row built from the transaction, then
                    // an update to the txn row whose id is the string in input. That update sets
                    // recurring_id to the transaction's id, updated_at to the current time in
                    // milliseconds and dirty to 1, and the transaction's id is returned.
                    db.insert("recurring", 2, ContentValuesBuilder.build(new RecurringRowWriter(transaction, (byte) 2)));
                    ContentValues values = new ContentValues();
                    String recurringId = transaction.id;
                    values.put("recurring_id", recurringId);
                    values.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                    values.put("dirty", Integer.valueOf(1));
                    db.update("txn", 2, values, "id = ?", Arrays.copyOf(whereArgs, 1));
                    return recurringId;
                }
                case 10: {
                    LazyDelegate delegate = (LazyDelegate) this.source;
                    ValueSnapshot previous = (ValueSnapshot) this.input;
                    ValueSnapshot current = (ValueSnapshot) rawTarget;
                    // Previous and current snapshots are stored together as one ValueChange.
                    ValueChange change = new ValueChange(previous, current);
                    delegate.delegate.setValue(change);
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    ScrollDispatcher dispatcher = (ScrollDispatcher) this.source;
                    ScrollConfig config = (ScrollConfig) this.input;
                    ScrollDelta delta = (ScrollDelta) rawTarget;
                    // A reversed delta is multiplied by -1 and any other by 1; the orientation
                    // picks which Offsets.copy mode is applied before that scaling.
                    float sign = delta.reversed ? -1.0F : 1.0F;
                    long offset = delta.offset;
                    dispatcher.dispatch(1, Offsets.times(sign, config.orientation == Axis.Horizontal
                            ? Offsets.copy(offset, 0.0F, 1)
                            : Offsets.copy(offset, 0.0F, 2)));
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    AnchoredBounds placeable = (AnchoredBounds) this.source;
                    LayerNode node = (LayerNode) this.input;
                    // Placement uses the layer block held by the node at call time.
                    InnerOuterBounds.placeWithLayer((InnerOuterBounds) rawTarget, placeable, node.layerBlock);
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    List waiters = (List) this.source;
                    FrameScheduler scheduler = (FrameScheduler) this.input;
                    Throwable error = (Throwable) rawTarget;
                    // Every waiter in the list is resumed, with the error when one is given and
                    // with unit otherwise, before any of them is removed from pending.
                    if (error != null) {
                        Iterator iterator = waiters.iterator();
                        while (iterator.hasNext()) {
                            ((WaiterImpl) iterator.next()).resumeWithError(error);
                        }
                    } else {
                        for (Waiter waiter : (List<Waiter>) waiters) {
                            ((WaiterImpl) waiter).resume(UnitValue.INSTANCE);
                        }
                    }
                    // Only the removal takes the scheduler's lock; resuming happens outside it.
                    synchronized (scheduler.lock) {
                        scheduler.pending.removeAll(waiters);
                    }
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    HashMap paramsByConverter = (HashMap) this.source;
                    ViewCallbacks callbacks = (ViewCallbacks) this.input;
                    Converter converter = (Converter) rawTarget;
                    Object result = null;
                    // The converter's entry supplies two parameters that are passed along with the
                    // callbacks; a missing entry goes to Checks.fail.
                    Object entry = paramsByConverter.get(converter);
                    if (entry != null) {
                        ParamPair params = (ParamPair) entry;
                        result = converter.convert(callbacks, params.first, params.second);
                    } else {
                        Checks.fail("Required value was null.");
                    }
                    return result;
                }
                case 15: {
                    String ledger = (String) this.source;
                    Iterable records = (List) this.input;
                    JSONObject payload = (JSONObject) rawTarget;
                    // Each record object gets id, type, updated_at, deleted and data, and the
                    // array goes under records; a JSONException from put leaves invoke through
                    // sneakyThrow.
                    payload.put("ledger", ledger);
                    JSONArray array = new JSONArray();
                    for (SyncRecord update : (Iterable<SyncRecord>) records) {
                        JSONObject record = new JSONObject();
                        record.put("id", update.id);
                        record.put("type", update.type);
                        record.put("updated_at", update.updatedAt);
                        record.put("deleted", update.deleted);
                        record.put("data", update.data);
                        array.put(record);
                    }
                    payload.put("records", array);
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    TaskScope scope = (TaskScope) this.source;
                    BookSession state = (BookSession) this.input;
                    String text = (String) rawTarget;
                    // An AsyncBlock holding the session and the text is handed to BuildersKt.c
                    // together with the scope.
                    BuildersKt.c(scope, null, null, new AsyncBlock(state, text, null, (byte) 11), 3);
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    SnapshotListenerHost host = (SnapshotListenerHost) this.source;
                    SnapshotListener listener = (SnapshotListener) this.input;
                    Owner owner = (Owner) rawTarget;
                    // Same registration as case 5, here for snapshot listeners.
                    host.listeners.register(owner, listener);
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    ShapeOutline outline = (ShapeOutline) this.source;
                    ColorRef color = (ColorRef) this.input;
                    // The color is read from color.value when this runs, not when the instance is
                    // built.
                    Outlines.drawOutline((RenderScope) rawTarget, outline, ((Color) color.value.get()).value);
                    return UnitValue.INSTANCE;
                }
                case 19: {
                    AnimatedValue scale = (AnimatedValue) this.source;
                    MutableStateBox offsetState = (MutableStateBox) this.input;
                    PackedOffset offset = (PackedOffset) rawTarget;
                    // Both halves of the packed offset are scaled: the high 32 bits hold x and the
                    // low 32 bits hold y, as float bits.
                    float factor = ((Number) scale.getValue()).floatValue();
                    float x = Float.intBitsToFloat((int) (offset.packedValue >> 32)) * factor;
                    float y = Float.intBitsToFloat((int) (offset.packedValue & 0xffffffffL)) * factor;
                    // The state is written only when x or y changed; offset (10, 4) with factor
                    // 0.5 gives (5, 2), and a state already at (5, 2) is left alone.
                    if (Float.intBitsToFloat((int) (((PackedOffset) offsetState.getValue()).packedValue >> 32)) != x
                            || Float.intBitsToFloat((int) (((PackedOffset) offsetState.getValue()).packedValue & 0xffffffffL)) != y) {
                        long packed = (long) Float.floatToRawIntBits(x) << 32
                                | Float.floatToRawIntBits(y) & 0xffffffffL;
                        offsetState.setValue(new PackedOffset(packed));
                    }
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    OutlineShape shape = (OutlineShape) this.source;
                    ColorRef color = (ColorRef) this.input;
                    DrawCache cache = (DrawCache) rawTarget;
                    // The outline is made for the target's current size and layout direction.
                    ShapeOutline outline = shape.createOutline(cache.target.getSize(), cache.target.getLayoutDirection(), cache);
                    DispatchLambda cleanup = new DispatchLambda(outline, color, (byte) 18);
                    // The result of onDraw is returned as the result of this call.
                    return cache.onDraw(new CallbackWrapper(cleanup, (byte) 15));
                }
                case 21: {
                    MutableStateBox state = (MutableStateBox) this.source;
                    Registration registration = (Registration) this.input;
                    EffectScope effectScope = (EffectScope) rawTarget;
                    // Returns a DisposeAction built from the state and the registration.
                    return new DisposeAction(state, registration, (byte) 3);
                }
                case 22: {
                    ComposableFunction onClose = (ComposableFunction) this.source;
                    ComposableFunction shouldClose = (ComposableFunction) this.input;
                    Session session = (Session) rawTarget;
                    // onClose always runs first; the session is then closed when shouldClose is
                    // absent or returns true.
                    onClose.invoke();
                    if (shouldClose != null ? ((Boolean) shouldClose.invoke()).booleanValue() : true) {
                        session.close();
                    }
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    ValueBox holder = (ValueBox) this.source;
                    IntValueHolder flags = ((TransitionConfig) this.input).flags;
                    EffectSlot slot = (EffectSlot) rawTarget;
                    TransitionSource transition = (TransitionSource) holder.value;
                    TransitionParts parts = transition.current();
                    Combinable first = parts != null ? parts.first : null;
                    // Each part selected by the flags is combined with the ones before it.
                    Combinable second;
                    TransitionParts secondParts;
                    // Bit 1 selects the second part, bit 2 the third and bit 4 the fourth, and
                    // each check re-reads transition.current(). With flags 5, second and fourth
                    // are taken: second becomes first.combine(second), third becomes
                    // that.combine(null), and the result is third.combine(fourth).
                    if ((1 & flags.intValue()) != 0 && (secondParts = transition.current()) != null) {
                        second = secondParts.second;
                    } else {
                        second = null;
                    }
                    if (first != null) {
                        second = first.combine(second);
                    }
                    Combinable third;
                    TransitionParts thirdParts;
                    if ((flags.intValue() & 2) != 0 && (thirdParts = transition.current()) != null) {
                        third = thirdParts.third;
                    } else {
                        third = null;
                    }
                    if (second != null) {
                        third = second.combine(third);
                    }
                    Combinable fourth = null;
                    if ((flags.intValue() & 4) != 0) {
                        TransitionParts fourthParts = transition.current();
                        if (fourthParts != null) {
                            fourth = fourthParts.fourth;
                        }
                    }
                    Object combined = third != null ? third.combine(fourth) : fourth;
                    Holder ref = new Holder();
                    // The combined value goes into a DeferredAction with a fresh Holder, and the
                    // handle from scheduling it is kept in slot.handle.
                    slot.handle = slot.scheduler.schedule(new DeferredAction(ref, holder, combined, (byte) 20));
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    SelectionController controller = (SelectionController) this.source;
                    ValueBox range = (ValueBox) this.input;
                    LayerConfig layer = (LayerConfig) rawTarget;
                    SelectableKey key = controller.key;
                    ColorState layoutState = controller.layoutState;
                    LayoutSnapshot layout = (LayoutSnapshot) layoutState.getValue();
                    SelectableKey currentKey;
                    LayoutInput layoutInput;
                    if (layout != null && (layoutInput = layout.input) != null) {
                        currentKey = layoutInput.owner;
                    } else {
                        currentKey = null;
                    }
                    ShapePath path;
                    // A clip is built only when the controller's key equals the layout's owner and
                    // a selection range exists; otherwise the layer is left unchanged.
                    if (Intrinsics.areEqual(key, currentKey)) {
                        LayoutSnapshot latest = (LayoutSnapshot) layoutState.getValue();
                        if (latest != null) {
                            LineIndex lines = latest.lines;
                            ValueBox selection = SelectionController.selectionRange(range, latest);
                            if (selection != null) {
                                int end = selection.end;
                                int start = selection.start;
                                path = latest.pathFor(start, end);
                                Box startBox = latest.boxAt(start);
                                // boxAt(end - 1) gives the box of the last selected character.
                                int last = end - 1;
                                Box endBox = latest.boxAt(last);
                                // left is the smaller box left only when start and last share a
                                // line, otherwise 0; boxes at 12 and 40 on one line give 12, and
                                // the path then moves by (-12, -top).
                                float left = lines.lineOf(start) == lines.lineOf(last) ? Math.min(endBox.left, startBox.left) : 0.0F;
                                float top = startBox.top;
                                // Flipping both sign bits moves the path by (-left, -top).
                                path.translate(((long) Float.floatToRawIntBits(left) << 32
                                        | Float.floatToRawIntBits(top) & 0xffffffffL) ^ 0x8000000080000000L);
                            } else {
                                path = null;
                            }
                        } else {
                            path = null;
                        }
                    } else {
                        path = null;
                    }
                    ClipShape shape = null;
                    if (path != null) {
                        shape = new ClipShape(path);
                    }
                    if (shape != null) {
                        layer.setShape(shape);
                        layer.setClip(true);
                    }
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    List placements = (List) this.source;
                    List deferredPlacements = (List) this.input;
                    InnerOuterBounds scope = (InnerOuterBounds) rawTarget;
                    // Either list may be null. Fixed placements use their stored position, while
                    // deferred ones call their position function at placement time, and a null
                    // function places at 0.
                    if (placements != null) {
                        int size = placements.size();
                        for (int index = 0; index < size; index++) {
                            ValuePair pair = (ValuePair) placements.get(index);
                            InnerOuterBounds.placeAt(scope, (AnchoredBounds) pair.first, ((SizeValue) pair.second).value);
                        }
                    }
                    if (deferredPlacements != null) {
                        int size = deferredPlacements.size();
                        for (int index = 0; index < size; index++) {
                            ValuePair pair = (ValuePair) deferredPlacements.get(index);
                            AnchoredBounds placeable = (AnchoredBounds) pair.first;
                            ComposableFunction position = (ComposableFunction) pair.second;
                            InnerOuterBounds.placeAt(scope, placeable, position != null ? ((SizeValue) position.invoke()).value : 0L);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    LinkedHashMap groups = (LinkedHashMap) this.source;
                    ScreenActions actions = (ScreenActions) this.input;
                    LazyGridDragHandler list = (LazyGridDragHandler) rawTarget;
                    // Groups come in the map's insertion order; each gets a header keyed by head-
                    // plus the group key, then its values as items, and one bottom spacer follows
                    // all groups.
                    for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                        String key = (String) entry.getKey();
                        List values = (List) entry.getValue();
                        String headerKey = TextUtil.concat("head-", key);
                        ScreenLambda header = new ScreenLambda(key, values, (byte) 11);
                        LazyGridDragHandler.item(list, headerKey, new ContentLambda(-27076217, true, header), 2);
                        KeySelector keySelector = new KeySelector((byte) 2);
                        int itemCount = values.size();
                        ItemKeyLambda itemKey = new ItemKeyLambda(keySelector, values, (byte) 16);
                        ItemTypeLambda itemType = new ItemTypeLambda(values, (byte) 6);
                        ItemContentLambda itemContent = new ItemContentLambda(values, actions, (byte) 1);
                        list.items(itemCount, itemKey, itemType, new ContentLambda(802480018, true, itemContent));
                    }
                    LazyGridDragHandler.item(list, null, GroupedListSpacers.bottomSpacer, 3);
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    TaskScope scope = (TaskScope) this.source;
                    InputSessionState session = (InputSessionState) this.input;
                    EffectScope effectScope = (EffectScope) rawTarget;
                    BuildersKt.c(scope, null, StartMode.UNDISPATCHED, new ObserveTask(session, null), 1);
                    return new EmptyDisposable((byte) 2);
                }
                case 28: {
                    InputSessionState parent = (InputSessionState) this.source;
                    InputSessionState child = (InputSessionState) this.input;
                    EffectScope effectScope = (EffectScope) rawTarget;
                    // The child is added now, and the returned DisposeAction is built from both
                    // parent and child.
                    parent.children.add(child);
                    return new DisposeAction(parent, child, (byte) 5);
                }
                default: {
                    InputSessionState session = (InputSessionState) this.source;
                    SessionListener listener = (SessionListener) this.input;
                    EffectScope effectScope = (EffectScope) rawTarget;
                    // Reached by every tag other than 0 to 28; adds the listener and returns a
                    // DisposeAction built from the session and the listener.
                    session.listeners.add(listener);
                    return new DisposeAction(session, listener, (byte) 7);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws before it can return, so this throw statement only lets the catch
            // end without a value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes source and input in the same order as the fields; its first argument is not stored.
     */
    public DispatchLambda(Object ignored, Object source, Object input, byte tag) {
        this.tag = tag;
        this.source = source;
        this.input = input;
    }

    // Rethrows any throwable, including checked ones such as JSONException, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
