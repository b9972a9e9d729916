/*
 * Source that always returns the SourceData given to its constructor and never reports itself as
 * cancelled.
 */
package unnamed;

public final class FixedSource implements Source {
    public final SourceData source;

    public FixedSource(SourceData sourceData) {
        this.source = sourceData;
    }

    @Override // unnamed.Source
    public final SourceData getSource() {
        return this.source;
    }

    @Override // unnamed.Source
    public final boolean isCancelled() {
        return false;
    }
}
