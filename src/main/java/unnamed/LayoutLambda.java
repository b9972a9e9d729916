/*
 * Packs several one-argument callbacks into one class: the kind byte picks which body invoke runs,
 * and the three Object fields plus the int offset carry what that body needs, cast back to their
 * real types on each call. Kind 0 records reads of StateRecordOwner objects into a DependencyMap,
 * keeping the lowest version seen for each. Kind 1 places one child through the pass state's
 * arranger, then positions it at the negated sizing value. Any other kind, including the 2 set by
 * the typed constructor, places an array of items using parallel x positions and a per-item
 * alignment or a shared spacing rule. Every body except the self-read error returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Layout and placement lambda bodies, selected by {@code kind}.
 */
public final class LayoutLambda implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and every other value falls to
     * the default placement loop.
     */
    public final byte kind;
    /**
     * The meaning of state, density and data depends on kind; invoke casts them without checks, so
     * a kind that does not match the stored objects fails with ClassCastException on the first
     * call.
     */
    public final Object state;
    public final Object density;
    public final Object data;
    /**
     * Subtracted from the frame version for kind 0, passed to placeItem for kind 1, and used as
     * the cross-axis size sizeY in the default branch.
     */
    public final int offset;

    /**
     * Builds the default-branch placer: kind 2 has no case of its own, so invoke runs the loop
     * over items, and sizes must hold at least items.length x positions.
     */
    public LayoutLambda(AnchoredBounds[] items, PageContent spacing, int sizeY, int[] sizes) {
        kind = 2;
        this.state = items;
        this.density = spacing;
        this.offset = sizeY;
        this.data = sizes;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                DerivedCalculation calc = (DerivedCalculation) state;
                SnapshotFrame needed = (SnapshotFrame) density;
                DependencyMap usedIn = (DependencyMap) data;
                // If the calculation reads itself, an error is reported and the method returns
                // null instead of Unit.INSTANCE.
                if (o != calc) {
                    // Only StateRecordOwner reads are recorded. Every other read is ignored.
                    if (o instanceof StateRecordOwner) {
                        // Example: needed.version 10 and offset 3 give dep 7.
                        int dep = needed.version - offset;

                        int index = usedIn.indexOf(o);
                        // An absent entry counts as Integer.MAX_VALUE, so the min below keeps dep;
                        // with an existing 5 and dep 7, the stored version stays 5.
                        int usedInVersion =
                                index >= 0 ? usedIn.versions[index] : Integer.MAX_VALUE;
                        usedIn.put(Math.min(dep, usedInVersion), o);
                    }
                } else {
                    CoroutineErrorsKt.reportError("A derived state calculation cannot read itself");
                    return null;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PassState passState = (PassState) state;
                LayoutScopeImpl scope = (LayoutScopeImpl) density;
                AnchoredBounds child = (AnchoredBounds) data;
                je2 measure = (je2) o;
                int pass = passState.pass;
                ArrangeScope arrange = passState.arranger;
                Measurer measurer = passState.measurer;
                Placement placement = null;
                // When the holder is empty, placement stays null and is passed on as null.
                rl3 range = (rl3) passState.holder.get();
                if (range != null) {
                    placement = range.a;
                }
                // Only Rtl sets isRtl; any other direction counts as left-to-right.
                boolean isRtl = scope.getLayoutDirection() == LayoutDirection.Rtl;
                PendingCall pending = StateHelper
                        .createPendingCall(
                                measure,
                                pass,
                                measurer,
                                placement,
                                isRtl,
                                child.measuredWidth);

                // The x position below reads arrange.sizing after this call, so it sees whatever
                // placeItem leaves there.
                arrange.placeItem(
                        a92.Horizontal,
                        pending,
                        offset,
                        child.measuredWidth);

                // x is the negated sizing rounded with Math.round, which rounds halves toward
                // positive infinity: 12.6 gives -13 and 12.5 gives -12. y is always 0.
                je2.j(
                        measure,
                        child,
                        Math.round(
                                -arrange.sizing.getValue()),
                        0);
                return Unit.INSTANCE;
            }
            default:
                AnchoredBounds[] items = ((AnchoredBounds[]) state);
                PageContent spacing = ((PageContent) density);
                int[] sizes = ((int[]) data);
                int sizeY = ((int) offset);
                je2 measure = (je2) o;
                int i = 0;
                int size = 0;
                // i and size advance together, so sizes[k] is the x of items[k]; a shorter sizes
                // array throws ArrayIndexOutOfBoundsException.
                for (int len = items.length; i < len; ++i) {
                    AnchoredBounds item = items[i];
                    int x = sizes[size++];
                    ParentData parentData = null;
                    Object parentDataObj = item.getTag();
                    // A tag of any other type, or null, leaves parentData null and falls through
                    // to the spacing rule.
                    if (parentDataObj instanceof ParentData) {
                        parentData = (ParentData) parentDataObj;
                    }

                    AlignmentHolder alignmentHolder = null;
                    if (parentData != null) {
                        alignmentHolder = parentData.alignment;
                    }

                    int y = 0;
                    if (alignmentHolder != null) {
                        // A per-item alignment takes precedence over the shared spacing and is
                        // always computed left-to-right.
                        y = alignmentHolder.alignment
                                .align(item.getHeight(), sizeY, LayoutDirection.Ltr);
                    } else {
                        // The item height and sizeY go to the shared spacing rule, in the same
                        // argument order as the alignment call.
                        y = spacing.spacing.computeSpacing(item.getHeight(), sizeY);
                    }
                    je2.h(measure, item, x, y);
                }
                return Unit.INSTANCE;
        }
    }

    public LayoutLambda(Object state, Object density, Object data, int offset, byte kind) {
        this.kind = kind;
        this.state = state;
        this.density = density;
        this.data = data;
        this.offset = offset;
    }
}
