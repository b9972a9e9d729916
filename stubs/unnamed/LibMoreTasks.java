// Stand-in: the small types that the last recovered Java files implement or name (two merged
// lookups, a frame's callback and context, CameraX's camera control), called members only.
package unnamed;

import java.util.ArrayList;

/** Looks str up with predicate; the answer may come later through completion. */
interface LookupSource {
    Object b(String str, Predicate predicate, BaseTask completion);
}

/** The source a lookup reads. */
interface SourceProvider {
    SourceInfo c();
}

final class SourceInfo {
}

/** The two lookups DelegatingProvider forwards to, each with its source a. */
abstract class PrimaryLookup implements LookupSource {
    public SourceInfo a;
}

abstract class FallbackLookup implements LookupSource {
    public SourceInfo a;
}

/** A suspend function frame's completion and coroutine context, as RequestTask hands them on. */
interface TaskCallback extends kotlin.coroutines.Continuation<Object> {
}

interface Request2 extends kotlin.coroutines.CoroutineContext {
}

/** The camera control that does nothing: Controller's default instance. */
final class NoOpSource implements Controller {
    public void start() {
    }

    public void bind(SelectionState state) {
    }

    public ScopeHandle current() {
        return null;
    }

    public void attach(ScopeHandle handle) {
    }

    public void stop() {
    }

    public void setIndex(int i) {
    }

    public FlowResult fetchRange(ArrayList ids, int start, int end) {
        return FlowUtils.of(null);
    }
}

/** The types Controller's members take: the capture session's config and the flash state. */
final class SelectionState {
}

final class ScopeHandle {
}

final class EmptyFlow {
}
