/*
 * Bundles five one-argument callbacks on the held TextEditor, chosen by tag: tags 0 to 3 each have
 * their own case, and any other value sets the dragging state. The callbacks update the current
 * selection's c field, handle a new text span, or forward a position to layoutHolder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One-argument callbacks over a {@link TextEditor}; {@link #tag} selects the body.
 */
public final class StateHandler implements Function1<Object, Object> {
    public final byte tag;
    public final TextEditor viewModel;

    public StateHandler(TextEditor viewModel, byte tag) {
        this.tag = tag;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        byte tag = this.tag;
        Object unit = Unit.INSTANCE;
        TextEditor viewModel = this.viewModel;
        switch (tag) {
            case 0:
                {
                    OffsetValue offset = (OffsetValue) arg;
                    // A null currentSelection makes this case a no-op.
                    rl3 range = viewModel.currentSelection();
                    if (range != null) {
                        range.c = offset;
                    }
                    return unit;
                }
            case 1:
                {
                    ColorState focusState = viewModel.focused;
                    TextStyleSpan span = (TextStyleSpan) arg;
                    String text = span.annotated.text;
                    AnnotatedText current = viewModel.annotatedText;
                    // Intrinsics.areEqual treats two nulls as equal, so a span with null text
                    // matches a missing annotatedText. Any other difference resets the mode to
                    // None and then either clears focus, if it was set, or hides the handles,
                    // never both.
                    if (!Intrinsics.areEqual(text, current != null ? current.text : null)) {
                        SelectionMode mode = SelectionMode.None;
                        viewModel.selectionMode.setValue(mode);
                        if (((Boolean) focusState.getValue()).booleanValue()) {
                            focusState.setValue(Boolean.FALSE);
                        } else {
                            viewModel.showHandles.setValue(Boolean.FALSE);
                        }
                    }
                    // Runs whether or not the text changed: selection and cursor go to
                    // Offsets.zero before onChange sees the span, and the scope is invalidated
                    // only if it has an updater.
                    long zero = Offsets.zero;
                    viewModel.clearSelection(zero);
                    viewModel.setCursor(zero);
                    viewModel.onChange.invoke(span);
                    ScopeUpdater scope = viewModel.scope;
                    Invalidator invalidator = scope.updater;
                    if (invalidator != null) {
                        invalidator.invalidate(scope, null);
                    }
                    return unit;
                }
            case 2:
                {
                    PositionEvent event = (PositionEvent) arg;
                    viewModel.layoutHolder.update(event.position);
                    return unit;
                }
            case 3:
                {
                    PositionEvent event = (PositionEvent) arg;
                    // Same update as tag 2, but returns its result instead of Unit.
                    return viewModel.layoutHolder.update(event.position);
                }
            default:
                {
                    Boolean flag = (Boolean) arg;
                    // booleanValue throws NullPointerException on a null argument before dragging
                    // is set.
                    flag.booleanValue();
                    viewModel.dragging.setValue(flag);
                    return unit;
                }
        }
    }
}
