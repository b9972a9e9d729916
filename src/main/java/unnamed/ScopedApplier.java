/*
 * Declares two continuation-taking operations: applying a block to a target, and decode.
 */
package unnamed;

public interface ScopedApplier extends ScopeMarker {
    Object apply(ApplyTarget target, BinaryLambda block, ContinuationRef continuation);

    Object decode(ContinuationRef continuation);
}
