// Stand-in: Compose foundation's ScrollableState under its short name hy2, as DelegatingFlagState
// forwards to it (its scroll takes the package's suspend-function frame). Called members only.
package unnamed;

/** ScrollableState: b whether a scroll runs, d scrolls with a priority, e dispatches a raw delta. */
interface hy2 {
    boolean b();

    Object d(PendingTaskRef priority, ContinuationBlock block, BaseTask continuation);

    float e(float delta);
}
