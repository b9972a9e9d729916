package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputSession implements TextInputListener {
    /**
     * Holds WeakReference entries to Observer; a reference that was cleared reads as null and is
     * skipped.
     */
    public final ArrayList observers;
    public final View view;
    public boolean started;
    public final ImeHelper imeHelper;
    public Predicate inputCallback;
    public Function1 outputCallback;
    public final TaskRunner executor;
    /**
     * The last cursor bounds rounded to whole pixels; stopInput sets it back to null.
     */
    public Rect cursorRect;
    public final Lazy imManager;
    public final StateCache stateCache;
    public final RequestQueue requests;
    /**
     * While this is non-null, enqueueRequest adds requests without posting another task.
     */
    public ImeTask scheduledTask;
    public TextStyleSpan value;
    public ImeOptions imeOptions;

    public TextInputSession(View view, InputConfig inputConfig, TaskRunner taskRunner) {
        ImeHelper imeHelper;
        imeHelper = new ImeHelper(view);
        this.view = view;
        this.imeHelper = imeHelper;
        this.executor = taskRunner;
        // Placeholder callbacks until startInput supplies real ones; stopInput swaps in other
        // placeholders.
        this.inputCallback = new ByteCallback((byte) 26);
        this.outputCallback = new ByteCallback((byte) 27);
        // Starts as empty text with an empty selection.
        this.value = new TextStyleSpan("", TextRange.EMPTY, 4);
        this.imeOptions = ImeOptions.DEFAULT;
        this.observers = new ArrayList();
        ImManagerInitializer imManagerInitializer = new ImManagerInitializer(this, (byte) 18);
        this.imManager = LazyKt.lazy(LazyThreadSafetyMode.NONE, imManagerInitializer);
        this.stateCache = new StateCache(inputConfig, imeHelper);
        // The queue starts with an array of 16 request slots.
        this.requests = new RequestQueue(new InputRequest[16]);
    }

    public final void enqueueRequest(InputRequest request) {
        // Requests queued before the task runs share one ImeTask; for example, startInput followed
        // by showSoftInput posts only one task.
        this.requests.add(request);
        if (this.scheduledTask == null) {
            ImeTask task = new ImeTask(this, (byte) 26);
            this.executor.execute(task);
            this.scheduledTask = task;
        }
    }

    @Override
    public void startInput(TextStyleSpan value, ImeOptions imeOptions, AnimationScope inputCallback, StateHandler outputCallback) {
        // State is stored before enqueuing, so the queued task already sees the new value and
        // callbacks.
        this.started = true;
        this.value = value;
        this.imeOptions = imeOptions;
        this.inputCallback = inputCallback;
        this.outputCallback = outputCallback;
        enqueueRequest(InputRequest.StartInput);
    }

    @Override
    public void restartInput() {
        enqueueRequest(InputRequest.StartInput);
    }

    @Override
    public void updateState(TextStyleSpan oldValue, TextStyleSpan newValue) {
        // False only when both the selection range and the composition match the current value.
        boolean selectionChanged = true;
        if (TextRange.sameRange(this.value.selection, newValue.selection) && Intrinsics.areEqual(this.value.composition, newValue.composition)) {
            selectionChanged = false;
        }
        this.value = newValue;
        ArrayList arrayList = this.observers;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Every live observer gets the new state, whichever branch follows.
            Observer observer = (Observer) ((WeakReference) arrayList.get(i)).get();
            if (observer != null) {
                observer.state = newValue;
            }
        }
        StateCache cache = this.stateCache;
        // Cached layout data refers to the old text, so it is cleared under the cache lock and
        // callbacks fall back to NO_OP.
        synchronized (cache.lock) {
            cache.input = null;
            cache.measurer = null;
            cache.layoutResult = null;
            cache.callbacks = ImeCallbackDefaults.NO_OP;
            cache.startCall = null;
            cache.endCall = null;
        }
        // When old and new are equal, the IME only needs a selection update, and only if the
        // selection or composition actually changed.
        if (Intrinsics.areEqual(oldValue, newValue)) {
            if (selectionChanged) {
                ImeHelper helper = this.imeHelper;
                int selectionStart = TextRange.startOf(newValue.selection);
                int selectionEnd = TextRange.endOf(newValue.selection);
                TextRange composition = this.value.composition;
                // -1 marks a missing composition, so a selection of 2 to 5 with no composition
                // sends updateSelection(view, 2, 5, -1, -1).
                int compositionStart = composition != null ? TextRange.startOf(composition.packedValue) : -1;
                TextRange composition2 = this.value.composition;
                int compositionEnd = composition2 != null ? TextRange.endOf(composition2.packedValue) : -1;
                ((InputMethodManager) ((Lazy) helper.imManager).getValue()).updateSelection((View) helper.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
            }
        } else {
            // && binds tighter than ||. The IME restarts when the text changed, or when the
            // selection stayed the same but the composition changed. The return then skips the
            // observer updates.
            if (oldValue != null && (!Intrinsics.areEqual(oldValue.text.text, newValue.text.text) || TextRange.sameRange(oldValue.selection, newValue.selection) && !Intrinsics.areEqual(oldValue.composition, newValue.composition))) {
                ImeHelper helper = this.imeHelper;
                ((InputMethodManager) ((Lazy) helper.imManager).getValue()).restartInput((View) helper.view);
                return;
            }
            ArrayList observerList = this.observers;
            int observerCount = observerList.size();
            for (int i2 = 0; i2 < observerCount; i2++) {
                Observer observer = (Observer) ((WeakReference) observerList.get(i2)).get();
                if (observer != null) {
                    TextStyleSpan textFieldValue = this.value;
                    ImeHelper helper = this.imeHelper;
                    // Only observers with monitoring enabled receive updates, and only those that
                    // also enable extracted text get the full text.
                    if (observer.monitoringEnabled) {
                        observer.state = textFieldValue;
                        if (observer.extractedTextEnabled) {
                            int token = observer.token;
                            ExtractedText extractedText = ShotScreenKt.toExtractedText(textFieldValue);
                            ((InputMethodManager) ((Lazy) helper.imManager).getValue()).updateExtractedText((View) helper.view, token, extractedText);
                        }
                        TextRange composition = textFieldValue.composition;
                        long selection = textFieldValue.selection;
                        // The same -1 rule for a missing composition applies here as in the branch
                        // above.
                        int compositionStart = composition != null ? TextRange.startOf(composition.packedValue) : -1;
                        TextRange composition2 = textFieldValue.composition;
                        int compositionEnd = composition2 != null ? TextRange.endOf(composition2.packedValue) : -1;
                        int selectionStart = TextRange.startOf(selection);
                        int selectionEnd = TextRange.endOf(selection);
                        ((InputMethodManager) ((Lazy) helper.imManager).getValue()).updateSelection((View) helper.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
                    }
                }
            }
        }
    }

    @Override
    public void showSoftInput() {
        enqueueRequest(InputRequest.ShowKeyboard);
    }

    @Override
    public void updateInputState(TextStyleSpan input, TextMeasurer measurer, ImeLayout layoutResult, ImeCallback callbacks, PendingCall startCall, PendingCall endCall) {
        // Every field is replaced under the lock, so readers never see a mix of old and new
        // values.
        StateCache cache = this.stateCache;
        synchronized (cache.lock) {
            cache.input = input;
            cache.measurer = measurer;
            cache.layoutResult = layoutResult;
            cache.callbacks = callbacks;
            cache.startCall = startCall;
            cache.endCall = endCall;
            // The cache is flushed right away only if it already has a pending dirty flag;
            // otherwise the values just wait.
            if (cache.dirtyInput || cache.dirtyCallbacks) {
                cache.flush();
            }
        }
    }

    @Override
    public void hideSoftInput() {
        enqueueRequest(InputRequest.HideKeyboard);
    }

    @Override
    public void stopInput() {
        // Callbacks and the cursor are reset before the stop request is queued, so later input
        // reaches only the placeholders.
        this.started = false;
        this.inputCallback = new ByteCallback((byte) 24);
        this.outputCallback = new ByteCallback((byte) 25);
        this.cursorRect = null;
        enqueueRequest(InputRequest.StopInput);
    }

    @Override
    public void notifyCursorRect(PendingCall bounds) {
        // FloatRounding.toInt turns each float edge into an int before the Rect is built.
        this.cursorRect = new Rect(FloatRounding.toInt(bounds.left), FloatRounding.toInt(bounds.top), FloatRounding.toInt(bounds.right), FloatRounding.toInt(bounds.bottom));
        // The view is only asked to bring the cursor on screen when no observer is registered.
        if (this.observers.isEmpty()) {
            Rect rect = this.cursorRect;
            if (rect != null) {
                // The view gets a copy, not the stored cursorRect itself.
                Rect rectCopy = new Rect(rect);
                this.view.requestRectangleOnScreen(rectCopy);
            }
        }
    }
}
